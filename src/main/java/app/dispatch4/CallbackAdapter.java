/*
 * Adapts several listener interfaces onto one object whose target and arg fields each method casts
 * in its own way, so the caller must pair them with the method it will call. Sprite removals
 * adjust the flying pig's power-up or speed before being passed on, drill items are copied onto
 * the racing player before being forwarded, a future completer is stored into an AtomicReference,
 * and a granted permission saves a base64 image to the external cache.
 */
package app.dispatch4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.Toast;

import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.drill.FlyingPigActivity;
import com.bravevik.app.ui.drill.RacingCarDrill;
import com.bravevik.app.widegt.PermissionDialog;
import debug.DebugConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import graphics.CameraStateHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackAdapter implements CallbackToFutureAdapter.Resolver,
                                            PermissionDialog.PermissionListener,
                                            FlyingPigActivity.RemovalListener2,
                                            RacingCarDrill.ItemCallback {
  public final int kind;
  public final Object target;
  public final Object arg;

  public CallbackAdapter(int kind, Object target, Object arg) {
    this.kind = kind;
    this.target = target;
    this.arg = arg;
  }

  @Override
  public final void onRemoved(FlyingPigActivity.Sprite sprite) {
    FlyingPigActivity.FlyingPigScene self = (FlyingPigActivity.FlyingPigScene) target;
    FlyingPigActivity.RemovalListener2 listener = (FlyingPigActivity.RemovalListener2) arg;
    FlyingPigActivity.FlyingPig pig = self.pig;
    FlyingPigActivity.PowerUp powerUp = pig.activePowerUp;

    // With a power-up active, type ordinal 0 swallows the removal and ordinal 1 counts it,
    // clearing the power-up once slot reaches 2; neither forwards, while other ordinals forward
    // with speed unchanged.
    if (powerUp != null) {
      int powerUpEffect = CameraStateHelper.ordinalOf(powerUp.type);
      if (powerUpEffect == 0) {
        return;
      }
      if (powerUpEffect == 1) {
        FlyingPigActivity.FlyingPig pigInApply2 = self.pig;
        pigInApply2.activePowerUp.slot += 1;
        if (pigInApply2.activePowerUp.slot >= 2) {
          pigInApply2.applyPowerUp(null);
        }
        return;
      }
    } else {
      // Without a power-up each removal slows the pig by one unitScale, floored at eight units:
      // with unitScale 2 a speed of 17 drops to 15, then is raised to 16.
      pig.speed -= pig.unitScale;
      float minSpeed = pig.unitScale * 8.0F;
      if (pig.speed < minSpeed) {
        pig.speed = minSpeed;
      }
    }

    listener.onRemoved(sprite);
  }

  @Override
  public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
    AtomicReference reference = (AtomicReference) target;
    String tag = (String) arg;
    // The stored completer lets other code finish the future later; the returned string only
    // labels it, so "scan" gives "scan-status".
    reference.set(completer);
    return tag + "-status";
  }

  @Override
  public final void accept2(RacingCarDrill.DrillItem item) {
    RacingCarDrill.SceneManager self = (RacingCarDrill.SceneManager) target;
    RacingCarDrill.ItemCallback callback = (RacingCarDrill.ItemCallback) arg;

    RacingCarDrill.PlayerSprite player = self.player;
    // The player receives a new DrillItem holding only type and duration, while the callback gets
    // the original instance.
    RacingCarDrill.DrillItem copy = new RacingCarDrill.DrillItem();
    copy.setType(item.type);
    copy.durationMills = item.durationMills;
    player.attachItem(copy);
    callback.accept2(item);
  }

  @Override
  public final void onPermission(boolean granted, boolean denied, boolean alreadyGranted) {
    final WebActivity2 self = (WebActivity2) target;
    String base64 = (String) arg;
    // The denied flag is not consulted; without granted or alreadyGranted nothing is saved and no
    // toast shows.
    if (granted || alreadyGranted) {
      Context context = self.getApplicationContext();
      LogUtils.info("H5DoingInteraction", "saveImage()");
      final byte[] b64_decoded;
      // When there is no comma indexOf gives -1, so the +1 makes the whole string get decoded.
      base64 = base64.substring(base64.indexOf(",")+1); //去掉data:image/jpeg;base64,
      File dir = context.getExternalCacheDir();

      //获取当前时间，进一步转化为字符串
      File file;
      FileOutputStream fos1 = null;
      try {
        //将字符串转换为byte数组
        b64_decoded = Base64.decode(base64, Base64.DEFAULT);
        // Two saves in the same millisecond share a name, and the later one replaces the earlier
        // file.
        file = new File(dir, System.currentTimeMillis()+".png");
        if (file.exists()){
          file.delete();
        }
        file.createNewFile(); //创建新文件
        for (int i = 0; i < b64_decoded.length; i++) {
          if (b64_decoded[i] < 0) {
            b64_decoded[i] += 256;
          }
        }
        //设置一个图片输出流
        FileOutputStream output = new FileOutputStream(file);
        fos1 = output; //用于输出
        //最后写入图片
        fos1.write(b64_decoded);
        //输出流刷新
        fos1.flush();
        //通知媒体库扫描该文件
        DebugConfig.appContext.sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();

      }catch (IOException | IllegalArgumentException e) {//捕获一下IO异常的提示信息
        // Base64.decode throws IllegalArgumentException on malformed input, so bad data lands here
        // with the failure toast.
        LogUtils.errorWithThrowable("H5DoingInteraction", "saveImage()", e);
        Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();

      }finally {
        //最后判断输出流是否关闭
        if (fos1 != null)
          try {
            fos1.close();
          } catch (IOException e) {
          }
      }
      }
      }

}
