/*
 * Gson TypeToken that captures the same List<? extends ImageGraphicCategory> type as
 * ImageGraphicCategoryListType.
 */
package app.account;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory;

public final class ImageGraphicCategoryListTypeAlt extends TypeToken<List<? extends ImageGraphicCategory>> {
}
