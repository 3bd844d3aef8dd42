/*
 * Gson TypeToken that captures List<? extends ImageGraphicCategory>, so a JSON array can be
 * deserialised into that generic list.
 */
package app.account;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory;

public final class ImageGraphicCategoryListType extends TypeToken<List<? extends ImageGraphicCategory>> {
}
