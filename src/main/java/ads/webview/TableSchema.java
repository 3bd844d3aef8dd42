/*
 * Describes a table built from a schema map: its name joins the given string and the schema's
 * "name" via EventNameBuilder with "_", and its columns come from "columns".
 */
package ads.webview;

import app.editor.util.JsonArrayUtils;
import strings.EventNameBuilder;
import org.json.JSONException;

public final class TableSchema {
    public final String[] columns;
    public final String tableName;

    public TableSchema(JsonMap schema, String msg) throws JSONException {
        this.tableName = EventNameBuilder.builder(msg, "_").append(schema.getString("name")).toString();
        this.columns = JsonArrayUtils.toStringArray(schema.getArray("columns"));
    }
}
