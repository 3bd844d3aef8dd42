/*
 * Deferred action that opens the home screen from the splash activity and then closes the splash.
 * The flag captured at construction is forwarded unchanged to the launcher, and invoke returns
 * Unit.
 */
package app.navigation;

import onboarding.HomeLauncher;

import kotlin.Unit;

import ixvelio.app.remove.screen.home.HomeComposeActivity;
import ixvelio.app.remove.screen.splash.SplashScreenActivity;

import kotlin.jvm.functions.Function0;

public final class OpenHomeAction implements Function0 {
    public final SplashScreenActivity activity;
    public final boolean openPremium;

    public OpenHomeAction(SplashScreenActivity splashScreenActivity, boolean openPremium) {
        this.activity = splashScreenActivity;
        this.openPremium = openPremium;
    }

    @Override
    public final Object invoke() {
        SplashScreenActivity splashScreenActivity = this.activity;
        int splashFlag = SplashScreenActivity.defaultFlag;
        int homeStable = HomeComposeActivity.$stable;
        boolean openPremium = this.openPremium;
        // The launch happens before finish, with the splash activity as its source; the last two
        // launcher arguments are left null.
        HomeLauncher.launch(splashScreenActivity, openPremium, null, null);
        splashScreenActivity.finish();
        return Unit.INSTANCE;
    }
}
