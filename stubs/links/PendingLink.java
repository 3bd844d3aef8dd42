// Stands in for Firebase Dynamic Links' pending link (PendingDynamicLinkData,
// com.google.firebase:firebase-dynamic-links), which the Maven registry does not serve, under the
// names R8 left in app.compose.layout.ActionLambda: data is its link data, b the deep link.
package links;

public class PendingLink {
    public final LinkData data;

    public PendingLink(LinkData data) {
        this.data = data;
    }

    public static class LinkData {
        public final String b;

        public LinkData(String deepLink) {
            this.b = deepLink;
        }
    }
}
