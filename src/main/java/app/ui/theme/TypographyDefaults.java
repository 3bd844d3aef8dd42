/*
 * Builds, once at class load, the Typography that AppTheme and ToggleColors pass to MaterialTheme.
 * All fifteen of its styles share one font family made from bundled font resources.
 */
package app.ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import ixvelio.app.remove.R;

import kotlin.collections.ArraysKt;

import text.TextStyleFactory;

public abstract class TypographyDefaults {
    public static final Typography typography;

    static {
        // The family maps each weight to a font resource, so text of a given weight draws from the
        // matching file. It covers thin, light, normal, medium, semi-bold, bold and black, and the
        // regular file is listed twice with normal weight.
        FontFamily fontFamily = FontFamilyKt.FontFamily(ArraysKt.toList(new Font[]{
                com.bumptech.glide.ResourceFonts.font(R.font.roboto_regular, FontWeight.Companion.getNormal()),
                com.bumptech.glide.ResourceFonts.font(R.font.roboto_medium, FontWeight.Companion.getMedium()),
                com.bumptech.glide.ResourceFonts.font(R.font.roboto_regular, FontWeight.Companion.getNormal()),
                com.bumptech.glide.ResourceFonts.font(R.font.roboto_semibold, FontWeight.Companion.getSemiBold()),
                com.bumptech.glide.ResourceFonts.font(R.font.roboto_bold, FontWeight.Companion.getBold()),
                com.bumptech.glide.ResourceFonts.font(R.font.roboto_light, FontWeight.Companion.getLight()),
                com.bumptech.glide.ResourceFonts.font(R.font.roboto_black, FontWeight.Companion.getBlack()),
                com.bumptech.glide.ResourceFonts.font(R.font.roboto_thin, FontWeight.Companion.getThin())
        }));

        // Styles follow Material3's constructor order. Display large to small are 57, 45 and 36
        // sp, and headline large to small are 32, 28 and 24 sp, all light weight. Titles are 20
        // and 16 bold and 14 semi-bold. Body styles are 16, 14 and 12 medium, and labels are 14,
        // 12 and 10 semi-bold. In each TextStyleFactory call the second argument is that size, the
        // seventh is a larger sp value (64 for 57), and the fifth is an em value or zero sp.
        typography = new Typography(
                TextStyleFactory.create(0, TextUnitKt.getSp(57), FontWeight.Companion.getLight(), fontFamily, TextUnitKt.getEm(-0.25), 0, TextUnitKt.getSp(64), 16645977),
                TextStyleFactory.create(0, TextUnitKt.getSp(45), FontWeight.Companion.getLight(), fontFamily, TextUnitKt.getSp(0), 0, TextUnitKt.getSp(52), 16645977),
                TextStyleFactory.create(0, TextUnitKt.getSp(36), FontWeight.Companion.getLight(), fontFamily, TextUnitKt.getSp(0), 0, TextUnitKt.getSp(44), 16645977),
                TextStyleFactory.create(0, TextUnitKt.getSp(32), FontWeight.Companion.getLight(), fontFamily, TextUnitKt.getSp(0), 0, TextUnitKt.getSp(40), 16645977),
                TextStyleFactory.create(0, TextUnitKt.getSp(28), FontWeight.Companion.getLight(), fontFamily, TextUnitKt.getSp(0), 0, TextUnitKt.getSp(36), 16645977),
                TextStyleFactory.create(0, TextUnitKt.getSp(24), FontWeight.Companion.getLight(), fontFamily, TextUnitKt.getSp(0), 0, TextUnitKt.getSp(32), 16645977),
                TextStyleFactory.create(0, TextUnitKt.getSp(20), FontWeight.Companion.getBold(), fontFamily, TextUnitKt.getSp(0), 0, TextUnitKt.getSp(28), 16645977),
                TextStyleFactory.create(0, TextUnitKt.getSp(16), FontWeight.Companion.getBold(), fontFamily, TextUnitKt.getEm(0.1), 0, TextUnitKt.getSp(24), 16645977),
                TextStyleFactory.create(0, TextUnitKt.getSp(14), FontWeight.Companion.getSemiBold(), fontFamily, TextUnitKt.getEm(0.1), 0, TextUnitKt.getSp(20), 16645977),
                TextStyleFactory.create(0, TextUnitKt.getSp(16), FontWeight.Companion.getMedium(), fontFamily, TextUnitKt.getEm(0.5), 0, TextUnitKt.getSp(24), 16645977),
                TextStyleFactory.create(0, TextUnitKt.getSp(14), FontWeight.Companion.getMedium(), fontFamily, TextUnitKt.getEm(0.25), 0, TextUnitKt.getSp(20), 16645977),
                TextStyleFactory.create(0, TextUnitKt.getSp(12), FontWeight.Companion.getMedium(), fontFamily, TextUnitKt.getEm(0.4), 0, TextUnitKt.getSp(16), 16645977),
                TextStyleFactory.create(0, TextUnitKt.getSp(14), FontWeight.Companion.getSemiBold(), fontFamily, TextUnitKt.getEm(0.1), 0, TextUnitKt.getSp(20), 16645977),
                TextStyleFactory.create(0, TextUnitKt.getSp(12), FontWeight.Companion.getSemiBold(), fontFamily, TextUnitKt.getEm(0.5), 0, TextUnitKt.getSp(16), 16645977),
                TextStyleFactory.create(0, TextUnitKt.getSp(10), FontWeight.Companion.getSemiBold(), fontFamily, TextUnitKt.getSp(0), 0, TextUnitKt.getSp(16), 16645977)
        );
    }
}
