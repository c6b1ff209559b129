/*
 * Stand-in for the phone's answer to PackageManager.checkPermission about the app itself: the permission as the user
 * granted or refused it (the app's runtime grants, Context.checkSelfPermission), as on a phone. Robolectric's package
 * manager grants the app every permission its manifest asks for, so a refused location could not be seen by the
 * outdoor run (RunOutsideActivity, RunLocationCheckPermissionDialog), which asks the package manager.
 * Use: @Config(shadows = PermissionStandIn.class); grant with ShadowApplication.grantPermissions.
 */
package stubdevice;

import android.app.ApplicationPackageManager;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class PermissionStandIn extends ShadowApplicationPackageManager {
    @Implementation
    @Override
    protected int checkPermission(String permName, String pkgName) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageName().equals(pkgName) ? app.checkSelfPermission(permName) : super.checkPermission(permName, pkgName);
    }
}
