/*
 * Turns touch gestures on this view into touch messages for its ad container. Each message carries
 * the view and session ids plus view-local and container coordinates. container, viewId,
 * adSessionId and the offsets must be set before the first touch, since onTouchEvent reads them
 * directly. toGravity maps alignment codes to Android Gravity values, and matchesMessage tests
 * whether a message addresses this view.
 */
package ads.webview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.widget.A1_2;

import app.editor.util.EditorUtils;
import app.editor.util.JsonArrayUtils;

import java.util.Map;

/**
 * EditText that forwards its touch events to the owning ad container
 * as AdContainer touch messages.
 */
public final class TouchContainerView extends EditText {
    public AdViewContainer container;

    public String adSessionId;
    public int viewId;

    public String containerName;
    public String moduleName;

    public String sessionKey;

    /**
     * Added to view-local coordinates to give container_x and container_y; for example a touch at
     * x 10 with offset 100 reports container_x 110.
     */
    public int containerOffsetX;
    public int containerOffsetY;
    public int lastTouchX;
    public int lastTouchY;

    public int flags;
    public int frameWidth;
    public int scrollX;
    public int scrollY;
    public int touchSlop;

    public TouchContainerView(Context context) {
        super(context);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motion) {
        Controller controller = EditorUtils.getAppInfo();
        A1_2 soh = controller.getAdStore();
        int action = motion.getAction();
        // Masking with 255 keeps the action and drops the pointer index. Only down, up, move,
        // cancel, pointer-down and pointer-up are handled; any other action returns false so the
        // event is not consumed.
        int event = action & 255;
        if (event != 0 && event != 1 && event != 3 && event != 2 && event != 5 && event != 6) {
            return false;
        }
        int viewX = (int) motion.getX();
        int viewY = (int) motion.getY();
        JsonMap info = new JsonMap();
        JsonArrayUtils.putInt(this.viewId, info, "view_id");
        JsonArrayUtils.putString(info, "ad_session_id", this.adSessionId);
        JsonArrayUtils.putInt(this.containerOffsetX + viewX, info, "container_x");
        JsonArrayUtils.putInt(this.containerOffsetY + viewY, info, "container_y");
        JsonArrayUtils.putInt(viewX, info, "view_x");
        JsonArrayUtils.putInt(viewY, info, "view_y");
        AdViewContainer adc = this.container;
        int i = adc.id;
        JsonArrayUtils.putInt(i, info, "id");
        if (event == 0) {
            new Message(adc.moduleId, info, "AdContainer.on_touch_began").send();
        } else if (event == 1) {
            // A lift ends a tap. Unless the container keeps its ad, this session's dialog from the
            // ad store becomes the controller's current ad.
            if (!adc.keepCurrentAd) {
                controller.currentAd = (ModalDialog) ((Map) soh.g).get(this.adSessionId);
            }
            new Message(adc.moduleId, info, "AdContainer.on_touch_ended").send();
        } else if (event == 2) {
            new Message(adc.moduleId, info, "AdContainer.on_touch_moved").send();
        } else if (event == 3) {
            new Message(adc.moduleId, info, "AdContainer.on_touch_cancelled").send();
        } else if (event == 5) {
            // For secondary pointers, bits 8 to 15 give the pointer index: action 0x0105 is
            // pointer-down for pointer 1. That pointer's position replaces the coordinates filled
            // in above.
            int pointerIndex = (motion.getAction() & 65280) >> 8;
            i = (int) motion.getX(pointerIndex);
            int y = (int) motion.getY(pointerIndex);
            JsonArrayUtils.putInt(this.containerOffsetX + i, info, "container_x");
            JsonArrayUtils.putInt(this.containerOffsetY + y, info, "container_y");
            JsonArrayUtils.putInt(i, info, "view_x");
            JsonArrayUtils.putInt(y, info, "view_y");
            // A second finger going down is reported as another touch began.
            new Message(adc.moduleId, info, "AdContainer.on_touch_began").send();
        } else if (event == 6) {
            int pointerIndex = (motion.getAction() & 65280) >> 8;
            i = (int) motion.getX(pointerIndex);
            int y = (int) motion.getY(pointerIndex);
            JsonArrayUtils.putInt(this.containerOffsetX + i, info, "container_x");
            JsonArrayUtils.putInt(this.containerOffsetY + y, info, "container_y");
            JsonArrayUtils.putInt(i, info, "view_x");
            JsonArrayUtils.putInt(y, info, "view_y");
            if (!adc.keepCurrentAd) {
                controller.currentAd = (ModalDialog) ((Map) soh.g).get(this.adSessionId);
            }
            // A secondary pointer lifting is reported as touch ended, with the same current-ad
            // update as a primary lift.
            new Message(adc.moduleId, info, "AdContainer.on_touch_ended").send();
        }
        return true;
    }

    /**
     * Maps 0 to center, 1 to top or start and 2 to bottom or end. The horizontal flag picks the
     * axis, so toGravity(1, true) is 8388611 (START) and toGravity(1, false) is 48 (TOP). Any
     * other code gives 17 (CENTER).
     */
    public static int toGravity(int vertical, boolean horizontal) {
        switch (vertical) {
            default:
                return 17;
            case 0:
                return horizontal ? 1 : 16;
            case 1:
                return horizontal ? 8388611 : 48;
            case 2:
                return horizontal ? 8388613 : 80;
        }
    }

    public boolean matchesMessage(Message message) {
        JsonMap data = message.data;
        // All three must match. The session id is compared with the container's adSessionId, not
        // this view's own field.
        return data.getInt("id") == this.viewId && data.getInt("container_id") == this.container.id && data.getString("ad_session_id").equals(this.container.adSessionId);
    }

}
