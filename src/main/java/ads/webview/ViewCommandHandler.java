/*
 * Turns container messages into native Android views laid over an ad, with the command fixed by
 * the type code given at construction. Every path first asks the container whether it accepts the
 * message and does nothing if not. Video, editable text and image creation reads position, size
 * and content from the message data, adds the view to the container hidden, registers per-view
 * command callbacks under fixed event names, and stores the view by id in a kind-specific map and
 * in allViews. Button and label views are built and stored by id, then set up by their own
 * initialize call. Destroy commands remove the id from those maps and detach the view, and codes 2
 * and 3 pass the message on through MainThreadUtils.post.
 */
package ads.webview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.A1_2;

import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import logging.Logger2;
import tasks.DeferredTask;
import report.ReportBuilder;
import app.editor.util.EditorUtils;
import strings.EventNameBuilder;

import e0.Kj.lDZoY;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Creates and destroys native views inside an ad container; {@code type} selects the command.
 */
public final class ViewCommandHandler implements Handler2 {

    /**
     * Command code: 0 creates and 1 destroys a video view, 2 and 3 defer the message, 4 creates
     * and 5 destroys a text view, 6 creates an image view, and any other value destroys an image
     * view.
     */
    public final int type;
    /**
     * Container that receives every created view and owns the id maps, command list and
     * command-name list that this handler fills and drains.
     */
    public final AdViewContainer bridge;

    public ViewCommandHandler(AdViewContainer container, int type) {
        this.type = type;
        this.bridge = container;
    }

    /**
     * Runs the command selected by type for one message. Each case that touches a view reads an
     * int "id" from the message data, and the creation cases read further fields from the same
     * map.
     */
    @Override // ads.webview.Handler2
    public final void handle(Message message) {
        switch (this.type) {
            case 0:
                // Create a video view
                AdViewContainer result = this.bridge;
                // A rejected message falls through to the return below without touching any view
                // or map.
                if (result.acceptsMessage(message)) {
                    JsonMap data = message.data;
                    int id = data.getInt("id");
                    VideoPlayerView vpv = new VideoPlayerView(result.viewContext);
                    vpv.isOpaque = true;
                    // Each new view gets its own paints, bounds, extras map and single-thread
                    // executor; Paint(1) sets Paint.ANTI_ALIAS_FLAG.
                    vpv.paint = new Paint();
                    vpv.antiAliasPaint = new Paint(1);
                    vpv.bounds = new RectF();
                    vpv.extras = new JsonMap();
                    vpv.executor = Executors.newSingleThreadExecutor();
                    vpv.container = result;
                    vpv.viewId = id;
                    // The view is its own SurfaceTextureListener, so surface callbacks reach the
                    // same object that holds the player.
                    vpv.setSurfaceTextureListener(vpv);
                    // x and y become the top-left margins below, and width and height the layout
                    // size, all in the container's pixels.
                    JsonMap data2 = message.data;
                    vpv.adSessionId = data2.optString("ad_session_id");
                    vpv.x = data2.getInt("x");
                    vpv.y = data2.getInt("y");
                    vpv.width = data2.getInt("width");
                    vpv.height = data2.getInt("height");
                    vpv.enableTimer = data2.getBoolean("enable_timer");
                    vpv.enableProgress = data2.getBoolean("enable_progress");
                    vpv.filePath = data2.optString("filepath");
                    vpv.videoWidth = data2.getInt("video_width");
                    vpv.videoHeight = data2.getInt("video_height");
                    EditorUtils.getAppInfo().getReportBuilder().getClass();
                    // The display scale read here later sizes the progress bar.
                    vpv.scale = ReportBuilder.getDisplayScale();
                    StringBuilder sb = new StringBuilder("Original video dimensions = ");
                    sb.append(vpv.videoWidth);
                    sb.append("x");
                    sb.append(vpv.videoHeight);
                    Logger2.log(0, 3, sb.toString(), true);
                    // 4 is View.INVISIBLE: the view takes its layout slot but is not drawn until
                    // its visibility changes, for example through the set_visible command
                    // registered below.
                    vpv.setVisibility(4);
                    // Gravity 0 with left and top margins pins the view at (x, y) inside the
                    // container; right and bottom margins stay 0.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(vpv.width, vpv.height);
                    params.setMargins(vpv.x, vpv.y, 0, 0);
                    params.gravity = 0;
                    result.addView(vpv, params);
                    // The progress bar is added only when the message asks for it and the
                    // application context is set. It is 100 scaled pixels square and centred in
                    // the container (17 is Gravity.CENTER), so a scale of 2.0 gives a 200 by 200
                    // bar.
                    if (vpv.enableProgress) {
                        Context context = EditorUtils.appContext;
                        if (context != null) {
                            vpv.progressBar = new ProgressBar(context);
                            int size = (int) (100.0f * vpv.scale);
                            FrameLayout.LayoutParams progParams = new FrameLayout.LayoutParams(size, size, 17);
                            result.addView(vpv.progressBar, progParams);
                        }
                    }
                    // prepareAsync below finishes later, so prepared starts false and the player
                    // is not ready when this handler returns.
                    vpv.mediaPlayer = new MediaPlayer();
                    vpv.prepared = false;
                    try {
                        // Paths starting with "http" are given to the player as a URL and flagged
                        // as streaming; any other path is opened as a local file and passed by
                        // descriptor.
                        if (vpv.filePath.startsWith("http")) {
                            vpv.streaming = true;
                            vpv.mediaPlayer.setDataSource(vpv.filePath);
                        } else {
                            // The stream closes as soon as setDataSource returns, which
                            // MediaPlayer allows once that call has completed.
                            try (FileInputStream f = new FileInputStream(vpv.filePath)) {
                                vpv.mediaPlayer.setDataSource(f.getFD());
                            }
                        }
                        // Listeners are attached before prepareAsync, so its prepared or error
                        // callback has a receiver.
                        vpv.mediaPlayer.setOnErrorListener(vpv);
                        vpv.mediaPlayer.setOnPreparedListener(vpv);
                        vpv.mediaPlayer.setOnCompletionListener(vpv);
                        vpv.mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        String errorMessage = "Failed to create/prepare MediaPlayer: " + e.toString();
                        EditorUtils.getAppInfo().getEventLog().record(0, 0, errorMessage, false);
                        vpv.handlePlayerError();
                    }
                    // Six VideoCommand callbacks, indices 0 to 5, are each registered under an
                    // event name and kept in the container's command list. The index selects the
                    // action inside VideoCommand, so each index must stay paired with its name.
                    ArrayList arrayList = result.commands;
                    VideoCommand videoCommand = new VideoCommand(vpv, 0);
                    EditorUtils.addEventCallback("VideoView.play", videoCommand);
                    arrayList.add(videoCommand);
                    ArrayList arrayList2 = result.commands;
                    VideoCommand videoCommand2 = new VideoCommand(vpv, 1);
                    EditorUtils.addEventCallback("VideoView.set_bounds", videoCommand2);
                    arrayList2.add(videoCommand2);
                    ArrayList arrayList3 = result.commands;
                    VideoCommand videoCommand3 = new VideoCommand(vpv, 2);
                    EditorUtils.addEventCallback("VideoView.set_visible", videoCommand3);
                    arrayList3.add(videoCommand3);
                    ArrayList arrayList4 = result.commands;
                    VideoCommand videoCommand4 = new VideoCommand(vpv, 3);
                    EditorUtils.addEventCallback("VideoView.pause", videoCommand4);
                    arrayList4.add(videoCommand4);
                    ArrayList arrayList5 = result.commands;
                    VideoCommand videoCommand5 = new VideoCommand(vpv, 4);
                    EditorUtils.addEventCallback("VideoView.seek_to_time", videoCommand5);
                    arrayList5.add(videoCommand5);
                    ArrayList arrayList6 = result.commands;
                    VideoCommand videoCommand6 = new VideoCommand(vpv, 5);
                    EditorUtils.addEventCallback("VideoView.set_volume", videoCommand6);
                    arrayList6.add(videoCommand6);
                    // The same six event names are recorded in the order they were registered.
                    result.commandNames.add("VideoView.play");
                    result.commandNames.add("VideoView.set_bounds");
                    result.commandNames.add("VideoView.set_visible");
                    result.commandNames.add("VideoView.pause");
                    result.commandNames.add("VideoView.seek_to_time");
                    result.commandNames.add("VideoView.set_volume");
                    // Both maps are keyed by the message id, and the destroy case detaches the
                    // view only when the id is found in both.
                    result.videoViews.put(id, vpv);
                    result.allViews.put(id, vpv);
                    // Registered with the container as a friendly obstruction with purpose OTHER,
                    // as are the text and image views.
                    result.registerObstruction(vpv, FriendlyObstructionPurpose.OTHER);
                    return;
                }
                return;
            case 1:
                // Destroy a video view
                AdViewContainer result2 = this.bridge;
                if (result2.acceptsMessage(message)) {
                    JsonMap data3 = message.data;
                    int id2 = data3.getInt("id");
                    // Both removals run before the check, so an id present in only one map is
                    // still dropped from that map even though no view is detached.
                    View toRemove = (View) result2.allViews.remove(Integer.valueOf(id2));
                    VideoPlayerView vpv2 = (VideoPlayerView) result2.videoViews.remove(Integer.valueOf(id2));
                    // An unknown id is not thrown as an error; the message source and the id as
                    // text are passed to A1_2.d.
                    if (toRemove == null || vpv2 == null) {
                        String source = message.source;
                        A1_2 app = EditorUtils.getAppInfo().getErrorReporter();
                        String idString = EventNameBuilder.concat(id2, "");
                        app.getClass();
                        A1_2.d(source, idString);
                    } else {
                        // The player is released only if one exists; when a surface is still held,
                        // only stopRequested is set here.
                        if (vpv2.mediaPlayer != null) {
                            vpv2.releasePlayer();
                        }
                        if (vpv2.surface != null) {
                            vpv2.stopRequested = true;
                        }
                        // shutdown stops the executor from accepting new tasks, while tasks
                        // already submitted still run.
                        vpv2.executor.shutdown();
                        result2.removeView(vpv2);
                    }
                    return;
                }
                return;
            case 2:
                // Codes 2 and 3 do no work inline: they wrap this handler and the message in a
                // DeferredTask with code 15 or 16 and pass it to MainThreadUtils.post.
                if (this.bridge.acceptsMessage(message)) {
                    DeferredTask task = new DeferredTask(this, message, false, 15);
                    MainThreadUtils.post(task);
                    return;
                }
                return;
            case 3:
                if (this.bridge.acceptsMessage(message)) {
                    DeferredTask task2 = new DeferredTask(this, message, false, 16);
                    MainThreadUtils.post(task2);
                    return;
                }
                return;
            case 4:
                // Create a text view: editable text, a button, or a plain label
                AdViewContainer result3 = this.bridge;
                if (result3.acceptsMessage(message)) {
                    JsonMap data4 = message.data;
                    int id3 = data4.getInt("id");
                    // Holds whichever view the branches build, so the single obstruction
                    // registration at the end covers all three kinds.
                    View result4 = null;
                    // Flags are tested in order: editable takes precedence over button, and a
                    // message with neither yields a plain ButtonView.
                    if (data4.getBoolean("editable")) {
                        EditableTextView etv = new EditableTextView(result3.viewContext);
                        etv.viewId = id3;
                        etv.container = result3;
                        JsonMap data5 = message.data;
                        etv.adSessionId = data5.optString("ad_session_id");
                        etv.x = data5.getInt("x");
                        etv.y = data5.getInt("y");
                        etv.width = data5.getInt("width");
                        etv.height = data5.getInt("height");
                        etv.fontFamily = data5.getInt("font_family");
                        etv.fontStyle = data5.getInt("font_style");
                        etv.fontSize = data5.getInt("font_size");
                        etv.backgroundColor = data5.optString("background_color");
                        etv.fontColor = data5.optString("font_color");
                        etv.text = data5.optString("text");
                        etv.alignX = data5.getInt("align_x");
                        etv.alignY = data5.getInt("align_y");
                        // Hidden and pinned at (x, y) the same way as the video view.
                        etv.setVisibility(4);
                        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(etv.width, etv.height);
                        textParams.setMargins(etv.x, etv.y, 0, 0);
                        textParams.gravity = 0;
                        result3.addView(etv, textParams);
                        // font_family 0 to 3 selects the default, serif, sans-serif or monospace
                        // typeface; any other value keeps the view's current typeface.
                        switch (etv.fontFamily) {
                            case 0:
                                etv.setTypeface(Typeface.DEFAULT);
                                break;
                            case 1:
                                etv.setTypeface(Typeface.SERIF);
                                break;
                            case 2:
                                etv.setTypeface(Typeface.SANS_SERIF);
                                break;
                            case 3:
                                etv.setTypeface(Typeface.MONOSPACE);
                                break;
                        }
                        // The style is applied to the typeface chosen above, using the Typeface
                        // style constants 0 normal, 1 bold, 2 italic and 3 bold italic; other
                        // values leave it unchanged.
                        switch (etv.fontStyle) {
                            case 0:
                                etv.setTypeface(etv.getTypeface(), 0);
                                break;
                            case 1:
                                etv.setTypeface(etv.getTypeface(), 1);
                                break;
                            case 2:
                                etv.setTypeface(etv.getTypeface(), 2);
                                break;
                            case 3:
                                etv.setTypeface(etv.getTypeface(), 3);
                                break;
                        }
                        etv.setText(etv.text);
                        // The one-argument setTextSize takes scaled sp units, so font_size is not
                        // a pixel size.
                        etv.setTextSize(etv.fontSize);
                        // Horizontal and vertical alignment are converted separately, with true
                        // for the x axis, and OR-ed into one gravity value.
                        etv.setGravity(EditableTextView.toGravity(etv.alignX, true) | EditableTextView.toGravity(etv.alignY, false));
                        // An empty colour string keeps the default; any other string is parsed by
                        // MainThreadUtils.parseColor. The same rule applies to the font colour
                        // below.
                        if (!etv.backgroundColor.equals("")) {
                            etv.setBackgroundColor(MainThreadUtils.parseColor(etv.backgroundColor));
                        }
                        if (!etv.fontColor.equals("")) {
                            etv.setTextColor(MainThreadUtils.parseColor(etv.fontColor));
                        }
                        // Ten TextCommand callbacks are registered: indices 1 to 9 follow the name
                        // order below, and index 0, the align command, is registered last.
                        ArrayList arrayList7 = result3.commands;
                        TextCommand textCommand = new TextCommand(etv, 1);
                        EditorUtils.addEventCallback("TextView.set_visible", textCommand);
                        arrayList7.add(textCommand);
                        ArrayList arrayList8 = result3.commands;
                        TextCommand textCommand2 = new TextCommand(etv, 2);
                        EditorUtils.addEventCallback("TextView.set_bounds", textCommand2);
                        arrayList8.add(textCommand2);
                        ArrayList arrayList9 = result3.commands;
                        TextCommand textCommand3 = new TextCommand(etv, 3);
                        EditorUtils.addEventCallback("TextView.set_font_color", textCommand3);
                        arrayList9.add(textCommand3);
                        ArrayList arrayList10 = result3.commands;
                        TextCommand textCommand4 = new TextCommand(etv, 4);
                        EditorUtils.addEventCallback("TextView.set_background_color", textCommand4);
                        arrayList10.add(textCommand4);
                        ArrayList arrayList11 = result3.commands;
                        TextCommand textCommand5 = new TextCommand(etv, 5);
                        EditorUtils.addEventCallback("TextView.set_typeface", textCommand5);
                        arrayList11.add(textCommand5);
                        ArrayList arrayList12 = result3.commands;
                        TextCommand textCommand6 = new TextCommand(etv, 6);
                        EditorUtils.addEventCallback("TextView.set_font_size", textCommand6);
                        arrayList12.add(textCommand6);
                        ArrayList arrayList13 = result3.commands;
                        TextCommand textCommand7 = new TextCommand(etv, 7);
                        EditorUtils.addEventCallback("TextView.set_font_style", textCommand7);
                        arrayList13.add(textCommand7);
                        ArrayList arrayList14 = result3.commands;
                        TextCommand textCommand8 = new TextCommand(etv, 8);
                        EditorUtils.addEventCallback("TextView.get_text", textCommand8);
                        arrayList14.add(textCommand8);
                        ArrayList arrayList15 = result3.commands;
                        TextCommand textCommand9 = new TextCommand(etv, 9);
                        EditorUtils.addEventCallback("TextView.set_text", textCommand9);
                        arrayList15.add(textCommand9);
                        ArrayList arrayList16 = result3.commands;
                        TextCommand textCommand10 = new TextCommand(etv, 0);
                        EditorUtils.addEventCallback("TextView.align", textCommand10);
                        arrayList16.add(textCommand10);
                        result3.commandNames.add("TextView.set_visible");
                        result3.commandNames.add("TextView.set_bounds");
                        result3.commandNames.add("TextView.set_font_color");
                        result3.commandNames.add("TextView.set_background_color");
                        result3.commandNames.add("TextView.set_typeface");
                        result3.commandNames.add("TextView.set_font_size");
                        result3.commandNames.add("TextView.set_font_style");
                        result3.commandNames.add("TextView.get_text");
                        result3.commandNames.add("TextView.set_text");
                        result3.commandNames.add("TextView.align");
                        // editableFlags records which map holds this id, so the destroy case knows
                        // whether to look in textViews or buttonViews.
                        result3.textViews.put(id3, etv);
                        result3.allViews.put(id3, etv);
                        result3.editableFlags.put(id3, Boolean.valueOf(true));
                        result4 = etv;
                    } else if (data4.getBoolean("button")) {
                        // A button message uses the three-argument constructor with the platform's
                        // default button style. The message is stored on the view before
                        // initialize, and no command callbacks are registered for it here.
                        ButtonView button = new ButtonView(result3.viewContext, null, android.R.style.Widget_DeviceDefault_Button);
                        button.viewId = id3;
                        button.message = message;
                        button.container = result3;
                        button.initialize();
                        result3.buttonViews.put(id3, button);
                        result3.allViews.put(id3, button);
                        result3.editableFlags.put(id3, Boolean.valueOf(false));
                        result4 = button;
                    } else {
                        // A message that is neither editable nor a button uses the one-argument
                        // constructor, without the button style.
                        ButtonView button2 = new ButtonView(result3.viewContext);
                        button2.viewId = id3;
                        button2.message = message;
                        button2.container = result3;
                        button2.initialize();
                        result3.buttonViews.put(id3, button2);
                        result3.allViews.put(id3, button2);
                        result3.editableFlags.put(id3, Boolean.valueOf(false));
                        result4 = button2;
                    }
                    result3.registerObstruction(result4, FriendlyObstructionPurpose.OTHER);
                    return;
                }
                return;
            case 5:
                // Destroy a text view
                AdViewContainer result5 = this.bridge;
                if (result5.acceptsMessage(message)) {
                    JsonMap data6 = message.data;
                    int id4 = data6.getInt("id");
                    // allViews and editableFlags lose the id before the check, as in the video
                    // destroy case.
                    View toRemove2 = (View) result5.allViews.remove(Integer.valueOf(id4));
                    TextView textView = null;
                    // Boolean.TRUE.equals treats a missing flag (null) as false, so an id never
                    // created here is looked up in buttonViews and then reported.
                    if (Boolean.TRUE.equals(result5.editableFlags.remove(Integer.valueOf(id4)))) {
                        textView = (TextView) result5.textViews.remove(Integer.valueOf(id4));
                    } else {
                        textView = (TextView) result5.buttonViews.remove(Integer.valueOf(id4));
                    }
                    if (toRemove2 != null && textView != null) {
                        result5.removeView(textView);
                    } else {
                        String source2 = message.source;
                        A1_2 app2 = EditorUtils.getAppInfo().getErrorReporter();
                        String idString2 = EventNameBuilder.concat(id4, "");
                        app2.getClass();
                        A1_2.d(source2, idString2);
                    }
                    return;
                }
                return;
            case 6:
                // Create an image view
                AdViewContainer result6 = this.bridge;
                if (result6.acceptsMessage(message)) {
                    JsonMap data7 = message.data;
                    int id5 = data7.getInt("id");
                    EraseUiState button3 = new EraseUiState(result6.viewContext);
                    button3.viewId = id5;
                    button3.container = result6;
                    JsonMap data8 = message.data;
                    button3.adSessionId = data8.optString("ad_session_id");
                    button3.x = data8.getInt("x");
                    button3.y = data8.getInt("y");
                    button3.width = data8.getInt("width");
                    button3.height = data8.getInt("height");
                    // The path is read under the key held by lDZoY.gwHeDUwWFWPEwF rather than a
                    // literal.
                    button3.filePath = data8.optString(lDZoY.gwHeDUwWFWPEwF);
                    button3.dpi = data8.getBoolean("dpi");
                    button3.invertY = data8.getBoolean("invert_y");
                    button3.wrapContent = data8.getBoolean("wrap_content");
                    // The image loads from the local path through a file Uri; when getDrawable is
                    // still null afterwards, the scaling below is skipped and the sent size and
                    // position stay unchanged.
                    File file = new File(button3.filePath);
                    Uri selectedImage = Uri.fromFile(file);
                    button3.setImageURI(selectedImage);
                    if (button3.dpi && button3.getDrawable() != null) {
                        // Scale to the display density and shift the origin by the new size
                        EditorUtils.getAppInfo().getReportBuilder().getClass();
                        float f = ReportBuilder.getDisplayScale();
                        // The scale makes the drawn height equal the requested height times the
                        // display scale while keeping the drawable's aspect ratio. For example,
                        // height 50, display scale 2.0 and an 80 by 40 drawable give scale 2.5,
                        // height 100 and width 200; x then drops by 200, and y drops by 100, or
                        // rises by 100 with invert_y. The int casts drop fractional pixels.
                        float scale = (button3.height * f) / button3.getDrawable().getIntrinsicHeight();
                        button3.height = (int) (button3.getDrawable().getIntrinsicHeight() * scale);
                        int intrinsicWidth = (int) (button3.getDrawable().getIntrinsicWidth() * scale);
                        button3.width = intrinsicWidth;
                        button3.x -= intrinsicWidth;
                        if (button3.invertY) {
                            button3.y += button3.height;
                        } else {
                            button3.y -= button3.height;
                        }
                    }
                    button3.setVisibility(4);
                    // With wrap_content both sides use -2 (WRAP_CONTENT), so the computed width
                    // and height do not size the view, while the x and y margins still apply.
                    FrameLayout.LayoutParams params2 = button3.wrapContent ? new FrameLayout.LayoutParams(-2, -2) : new FrameLayout.LayoutParams(button3.width, button3.height);
                    params2.setMargins(button3.x, button3.y, 0, 0);
                    params2.gravity = 0;
                    result6.addView(button3, params2);
                    // Three ImageCommand callbacks, indices 0 to 2, are registered in the same
                    // order as the names recorded below.
                    ArrayList arrayList17 = result6.commands;
                    ImageCommand imageCommand = new ImageCommand(button3, 0);
                    EditorUtils.addEventCallback("ImageView.set_visible", imageCommand);
                    arrayList17.add(imageCommand);
                    ArrayList arrayList18 = result6.commands;
                    ImageCommand imageCommand2 = new ImageCommand(button3, 1);
                    EditorUtils.addEventCallback("ImageView.set_bounds", imageCommand2);
                    arrayList18.add(imageCommand2);
                    ArrayList arrayList19 = result6.commands;
                    ImageCommand imageCommand3 = new ImageCommand(button3, 2);
                    EditorUtils.addEventCallback("ImageView.set_image", imageCommand3);
                    arrayList19.add(imageCommand3);
                    result6.commandNames.add("ImageView.set_visible");
                    result6.commandNames.add("ImageView.set_bounds");
                    result6.commandNames.add("ImageView.set_image");
                    result6.imageViews.put(id5, button3);
                    result6.allViews.put(id5, button3);
                    result6.registerObstruction(button3, FriendlyObstructionPurpose.OTHER);
                    return;
                }
                return;
            default:
                // Destroy an image view
                AdViewContainer result7 = this.bridge;
                if (result7.acceptsMessage(message)) {
                    JsonMap data9 = message.data;
                    int id6 = data9.getInt("id");
                    // As in the other destroy cases, both maps lose the id before the check. Only
                    // an id found in both is detached; otherwise the message source and the id
                    // text go to A1_2.d.
                    View toRemove3 = (View) result7.allViews.remove(Integer.valueOf(id6));
                    EraseUiState imageView = (EraseUiState) result7.imageViews.remove(Integer.valueOf(id6));
                    if (toRemove3 == null || imageView == null) {
                        String source3 = message.source;
                        A1_2 app3 = EditorUtils.getAppInfo().getErrorReporter();
                        String idString3 = EventNameBuilder.concat(id6, "");
                        app3.getClass();
                        A1_2.d(source3, idString3);
                    } else {
                        result7.removeView(imageView);
                    }
                    return;
                }
                return;
        }
    }
}
