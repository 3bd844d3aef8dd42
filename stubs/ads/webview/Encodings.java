package ads.webview;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stands in for an ad SDK's web view bridge (a library internal that R8 merged into ads/webview): the charset its scripts are written in. */
public final class Encodings {
    public static final Charset charset = StandardCharsets.UTF_8;
}
