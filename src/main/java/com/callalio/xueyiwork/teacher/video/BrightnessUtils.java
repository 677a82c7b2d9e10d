/*
 * Reads and sets screen brightness for an activity, writing both the system setting and the
 * activity's own window attributes.
 */
package com.callalio.xueyiwork.teacher.video;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Toast;

public class BrightnessUtils {
   public static void setScreenBrightness(Activity activity, int screenBrightness) {
      // If the system write throws, the window is left unchanged too, since both steps share this
      // try and the catch only shows a toast.
      try {
         android.provider.Settings.System.
               putInt(activity.getContentResolver(),
                     Settings.System.SCREEN_BRIGHTNESS,
                     screenBrightness);
         WindowManager.LayoutParams lps = activity.getWindow().getAttributes();
         // Maps the 0 to 255 setting onto the 0 to 1 window scale, turning 0 or below into 1: 128
         // gives about 0.502 and 0 gives about 0.0039.
         float mBrightness = (float) (screenBrightness > 0 ? screenBrightness : 1) / 255;
         lps.screenBrightness = mBrightness;
         activity.getWindow().setAttributes(lps);
      } catch (Exception localException) {
         Toast.makeText(activity, "无法改变亮度", Toast.LENGTH_SHORT).show();
      }
   }

   public static int getScreenBrightness(Activity paramActivity) {
      // Returns -1 when the setting cannot be found.
      return Settings.System.getInt(paramActivity.getContentResolver(),
            Settings.System.SCREEN_BRIGHTNESS, -1);
   }
}
