package app.ui.theme;

import collections.Collections;

import text.TextStyle;

import app.compose.Typography;

import font.Font;
import font.FontFamily;
import font.FontWeight;

import units.AppContextProvider;

/**
 * App-wide text styles, built once from a single font family.
 */
public abstract class TypographyDefaults {
    public static final Typography typography;

    static {
        // Each font resource is bound to one weight, so a style's FontWeight picks the file. The
        // family holds regular, medium, semibold, bold, light, black and thin.
        FontFamily fontFamily = new FontFamily(Collections.toList(new Font[]{
                com.bumptech.glide.ResourceFonts.font(R.font.roboto_regular, FontWeight.Regular),
                com.bumptech.glide.ResourceFonts.font(R.font.roboto_medium, FontWeight.Medium),
                com.bumptech.glide.ResourceFonts.font(R.font.roboto_regular, FontWeight.Regular),
                com.bumptech.glide.ResourceFonts.font(R.font.roboto_semibold, FontWeight.SemiBold),
                com.bumptech.glide.ResourceFonts.font(R.font.roboto_bold, FontWeight.Bold),
                com.bumptech.glide.ResourceFonts.font(R.font.roboto_light, FontWeight.Light),
                com.bumptech.glide.ResourceFonts.font(R.font.roboto_black, FontWeight.Black),
                com.bumptech.glide.ResourceFonts.font(R.font.roboto_thin, FontWeight.Thin)
        }));

        // Typography takes its fifteen styles by position, from largest to smallest, so reordering
        // them reassigns roles. Line heights stay 7-8 sp above the font size in the larger styles
        // (57 on 64, 24 on 32), 8 sp for 20-16, 6 sp at 14, and 4-6 sp at 12 and 10. Letter
        // spacing given with em scales with the font size, for example em(0.5) on the 16 sp style.
        // Styles with sp(0) add no extra spacing.
        typography = new Typography(
                new TextStyle(0, AppContextProvider.sp(57), FontWeight.Light, fontFamily, AppContextProvider.em(-0.25), 0, AppContextProvider.sp(64), 16645977),
                new TextStyle(0, AppContextProvider.sp(45), FontWeight.Light, fontFamily, AppContextProvider.sp(0), 0, AppContextProvider.sp(52), 16645977),
                new TextStyle(0, AppContextProvider.sp(36), FontWeight.Light, fontFamily, AppContextProvider.sp(0), 0, AppContextProvider.sp(44), 16645977),
                new TextStyle(0, AppContextProvider.sp(32), FontWeight.Light, fontFamily, AppContextProvider.sp(0), 0, AppContextProvider.sp(40), 16645977),
                new TextStyle(0, AppContextProvider.sp(28), FontWeight.Light, fontFamily, AppContextProvider.sp(0), 0, AppContextProvider.sp(36), 16645977),
                new TextStyle(0, AppContextProvider.sp(24), FontWeight.Light, fontFamily, AppContextProvider.sp(0), 0, AppContextProvider.sp(32), 16645977),
                new TextStyle(0, AppContextProvider.sp(20), FontWeight.Bold, fontFamily, AppContextProvider.sp(0), 0, AppContextProvider.sp(28), 16645977),
                new TextStyle(0, AppContextProvider.sp(16), FontWeight.Bold, fontFamily, AppContextProvider.em(0.1), 0, AppContextProvider.sp(24), 16645977),
                new TextStyle(0, AppContextProvider.sp(14), FontWeight.SemiBold, fontFamily, AppContextProvider.em(0.1), 0, AppContextProvider.sp(20), 16645977),
                new TextStyle(0, AppContextProvider.sp(16), FontWeight.Medium, fontFamily, AppContextProvider.em(0.5), 0, AppContextProvider.sp(24), 16645977),
                new TextStyle(0, AppContextProvider.sp(14), FontWeight.Medium, fontFamily, AppContextProvider.em(0.25), 0, AppContextProvider.sp(20), 16645977),
                new TextStyle(0, AppContextProvider.sp(12), FontWeight.Medium, fontFamily, AppContextProvider.em(0.4), 0, AppContextProvider.sp(16), 16645977),
                new TextStyle(0, AppContextProvider.sp(14), FontWeight.SemiBold, fontFamily, AppContextProvider.em(0.1), 0, AppContextProvider.sp(20), 16645977),
                new TextStyle(0, AppContextProvider.sp(12), FontWeight.SemiBold, fontFamily, AppContextProvider.em(0.5), 0, AppContextProvider.sp(16), 16645977),
                new TextStyle(0, AppContextProvider.sp(10), FontWeight.SemiBold, fontFamily, AppContextProvider.sp(0), 0, AppContextProvider.sp(16), 16645977)
        );
    }
}
