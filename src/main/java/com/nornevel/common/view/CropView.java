/*
 * ImageView that lays a square crop viewport with an inscribed circle over the displayed image and
 * dims everything outside the circle. The viewport is built lazily in onDraw from the image's
 * on-screen bounds and is dropped on every size change. One-finger drags move it, drags that start
 * on a corner handle resize it about its center, and two-finger pinches scale it, each step kept
 * inside the image bounds. getCroppedBitmap maps the viewport back to bitmap pixels, and
 * setImageURI decodes images downsampled toward the display size and rotated by their stored
 * orientation.
 */
package com.nornevel.common.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nornevel.R;
import com.nornevel.common.UiUtilities;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang3.StringUtils;

public class CropView extends ImageView {

    /**
     * Build fingerprints, matched case-insensitively as substrings, for which the overlay is drawn
     * with a path instead of canvas clipping.
     */
    private static final String[] GS4_442_FINGERPRINTS = { "I9505XXUFNA1", "I337ucufnb1", "M919UVUFNB4" };
    private static final int COLOR_OVERLAY = 0xaa000000;
    private static final int COLOR_BOUNDS = 0x88ffffff;
    /**
     * Side of each square corner handle; hit testing widens it by HANDLE_PADDING on every side, so
     * a 15dp handle reacts to a 35dp square.
     */
    private static final float HANDLE_SIZE = UiUtilities.convertDpToPixel(15.0f);

    private static final float HANDLE_PADDING = UiUtilities.convertDpToPixel(10.0f);

    private static final float STROKE_WIDTH_BOUNDS = UiUtilities.convertDpToPixel(1.0f);
    private static final float STROKE_WIDTH_CIRCLE = UiUtilities.convertDpToPixel(5.0f);

    private static final int MODE_MOVE = 0;
    private static final int MODE_SCALE = 1;
    private static final int MODE_PINCH_SCALE = 2;

    /**
     * imageBounds is the drawable's rectangle in view coordinates after the image matrix; viewport
     * is the crop square, null until the first draw or after a size change.
     */
    private RectF imageBounds;
    private RectF viewport;

    Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint boundsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float initial_size = UiUtilities.convertDpToPixel(250.0f);

    /**
     * Last touch position in whole pixels, the reference for move and drag-scale deltas; being
     * static, it is shared by every instance and replaced whenever one is initialised.
     */
    private static Point previous;

    /**
     * Squared distance between the two pointers at the previous pinch event; zero means there is
     * no baseline, so no scaling happens.
     */
    private float squareDistance = 0;

    Path circle = new Path();

    /**
     * When false, onDraw builds the dimmed area as a path with a hole instead of clipping the
     * canvas.
     */
    private boolean useClipping = true;

    private int imageScaledWidth;
    private int imageScaledHeight;

    /**
     * Besides the three MODE constants it can hold -1, set when a pointer lifts during a pinch,
     * which makes single-finger moves do nothing until ACTION_UP.
     */
    private int currentMode = MODE_MOVE;

    private RectF handleTopLeft = new RectF();
    private RectF handleTopRight = new RectF();
    private RectF handleBottomLeft = new RectF();
    private RectF handleBottomRight = new RectF();

    private RectF handleTopLeftBounds = new RectF();
    private RectF handleTopRightBounds = new RectF();
    private RectF handleBottomLeftBounds = new RectF();
    private RectF handleBottomRightBounds = new RectF();

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        initCropView();
    }

    private void initCropView(){
        circlePaint.setColor(getResources().getColor(R.color.weaveBlue));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(STROKE_WIDTH_CIRCLE);

        boundsPaint.setColor(COLOR_BOUNDS);
        boundsPaint.setStyle(Paint.Style.STROKE);
        // Dashes and gaps of 6dp each, with a dash phase of 1 pixel.
        boundsPaint.setPathEffect(new DashPathEffect(new float[] {
                UiUtilities.convertDpToPixel(6.0f), UiUtilities.convertDpToPixel(6.0f) }, 1));
        boundsPaint.setStrokeWidth(STROKE_WIDTH_BOUNDS);

        overlayPaint.setColor(COLOR_OVERLAY);

        handlePaint.setColor(COLOR_BOUNDS);

        previous = new Point();

        String fingerprint = Build.FINGERPRINT;
        for (String s : GS4_442_FINGERPRINTS) {
            if (StringUtils.containsIgnoreCase(fingerprint, s)) {
                Log.v("CropView", "Using workaround for GS4 hardware clipping bug");
                useClipping = false;
                break;
            }
        }

        // Always disable clipping for older sdk's...
        if (Build.VERSION.SDK_INT < 18) {
            useClipping = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getDrawable() == null) {
            return;
        }
        if (viewport == null) {
            // Built here rather than in the constructor because it needs both the drawable and the
            // laid-out view size.
            resetPoints();
        }

        circle.reset();

        if (useClipping) {
            // With an inverse fill type the clip covers everything outside the circle, so
            // drawPaint dims only that region.
            circle.setFillType(Path.FillType.INVERSE_WINDING);
            circle.addCircle(viewport.centerX(), viewport.centerY(), viewport.width() / 2,
                    Path.Direction.CW);
            canvas.save();
            canvas.clipPath(circle);
            canvas.drawPaint(overlayPaint);
            canvas.restore();
        }
        else {
            // The rectangle winds clockwise and the circle counter-clockwise; under the default
            // winding fill rule their counts cancel inside the circle, leaving it as an undimmed
            // hole.
            circle.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            circle.addCircle(viewport.centerX(), viewport.centerY(), viewport.width() / 2,
                    Path.Direction.CCW);
            canvas.drawPath(circle, overlayPaint);
        }

        // The dashed square and the circle share the viewport rectangle, so the circle is always
        // inscribed in it.
        canvas.drawRect(viewport, boundsPaint);
        canvas.drawOval(viewport, circlePaint);

        // Draw handles
        canvas.drawRect(handleTopLeft, handlePaint);
        canvas.drawRect(handleTopRight, handlePaint);
        canvas.drawRect(handleBottomLeft, handlePaint);
        canvas.drawRect(handleBottomRight, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();

        // Check for pinch zoom
        if (event.getPointerCount() > 1) {
            // Any event carrying two or more pointers is treated as a pinch and consumed here;
            // only the first two pointers count.
            currentMode = MODE_PINCH_SCALE;

            final float x1 = event.getX(0);
            final float x2 = event.getX(1);
            final float y1 = event.getY(0);
            final float y2 = event.getY(1);

            final float squareDistanceFinal;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    squareDistance = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // With -1, the remaining finger's moves are ignored until ACTION_UP, and the
                    // zero baseline keeps a stale distance from scaling.
                    currentMode = -1;
                    squareDistance = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (squareDistance > 0) {
                        squareDistanceFinal = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
                        // Passes the ratio of squared distances, then renews the baseline so each
                        // move scales incrementally; spreading from 100 to 110 pixels apart gives
                        // 12100 / 10000 = 1.21.
                        scaleRectangle(squareDistanceFinal / squareDistance);
                    }

                    squareDistance = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
                    break;
            }

            invalidate();
            return true;
        }

        final float x = event.getX();
        final float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_UP:
                // After a pinch the reference point is left as it is; otherwise it becomes a fresh
                // point at the origin.
                if (currentMode != MODE_PINCH_SCALE) {
                    previous = new Point();
                }
                currentMode = MODE_MOVE;
                break;
            case MotionEvent.ACTION_DOWN:
                // A press inside any handle's enlarged bounds switches to resizing; elsewhere the
                // mode left by the last ACTION_UP applies.
                if (isTouchingHandles(x, y)) {
                    currentMode = MODE_SCALE;
                }
                // Recording the press point makes the first move delta start from where the finger
                // went down.
                previous.set((int) x, (int) y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentMode == -1) {
                    break;
                }

                if (currentMode == MODE_MOVE) {
                    move(x, y);
                }
                else {
                    scale(x, y);
                }
                previous.set((int) x, (int) y);
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    public void resetPoints() {
        viewport = new RectF();
        imageBounds = new RectF();

        // Maps the drawable's bounds through the image matrix to get where the image actually sits
        // in the view.
        getImageMatrix().mapRect(imageBounds, new RectF(getDrawable().getBounds()));

        // smallest side
        final int size = (int) Math.min(imageBounds.height(), imageBounds.width());

        // initial_size is overwritten, so across resets the start size can only stay or shrink.
        // Example: 500 pixels against an image shown at 600 x 400 gives 400, and in an 800 x 1000
        // view the square spans 200 to 600 across and 300 to 700 down.
        initial_size = Math.min(initial_size, size);

        viewport.left = (getWidth() - initial_size) / 2;
        viewport.top = (getHeight() - initial_size) / 2;
        viewport.right = viewport.left + initial_size;
        viewport.bottom = viewport.top + initial_size;

        updateHandles();
    }

    private boolean isTouchingHandles(float x, float y) {
        if (handleTopLeftBounds.contains(x, y)) {
            return true;
        }
        else if (handleTopRightBounds.contains(x, y)) {
            return true;
        }
        else if (handleBottomLeftBounds.contains(x, y)) {
            return true;
        }
        else if (handleBottomRightBounds.contains(x, y)) {
            return true;
        }
        return false;
    }

    private void updateScaledDimensions() {
        float[] f = new float[9];
        getImageMatrix().getValues(f);
        // Displayed size is the intrinsic size times the matrix scale factors; translation is not
        // part of it.
        imageScaledWidth = Math.round(getDrawable().getIntrinsicWidth() * f[Matrix.MSCALE_X]);
        imageScaledHeight = Math.round(getDrawable().getIntrinsicHeight() * f[Matrix.MSCALE_Y]);
    }

    /**
     * Resizes the viewport about its center by a factor, applied only when all four new edges stay
     * inside imageBounds. Shrinking stops once the width is at most 50dp, while growing is still
     * allowed. Example: width 200 and factor 1.21 give a new width of 242, moving each side out by
     * 21.
     */
    private void scaleRectangle(float squareDistance) {
        final float width = viewport.width();
        final float height = viewport.height();
        final float newWidth = width * squareDistance;
        final float newHeight = height * squareDistance;
        final float widthDiff = (newWidth - width) / 2;
        final float heightDiff = (newHeight - height) / 2;

        if (viewport.left - widthDiff >= imageBounds.left
                && viewport.right + widthDiff <= imageBounds.right
                && viewport.top - heightDiff >= imageBounds.top
                && viewport.bottom + heightDiff <= imageBounds.bottom) {
            if (viewport.width() > UiUtilities.convertDpToPixel(50) || squareDistance > 1) {
                viewport.left -= widthDiff;
                viewport.right += widthDiff;
                viewport.top -= heightDiff;
                viewport.bottom += heightDiff;
            }
        }

        updateHandles();
    }

    private void move(float x, float y) {
        if (imageBounds == null) {
            Log.w("CropView", "Image bounds were null when calling move()");
            return;
        }

        final float dx = x - previous.x;
        final float dy = y - previous.y;
        RectF copy = new RectF(viewport);

        copy.offset(dx, dy);

        // Each axis is checked on its own, so at a horizontal edge the viewport can still slide
        // vertically, and the other way round.
        if (copy.left >= imageBounds.left && copy.right <= imageBounds.right)
            viewport.offset(dx, 0);
        if (copy.top >= imageBounds.top && copy.bottom <= imageBounds.bottom)
            viewport.offset(0, dy);

        updateHandles();
    }

    /**
     * Drag-resize about the center: the ratio of the finger's current to previous distance from
     * the center scales the square. The result is kept only if it stays inside imageBounds and at
     * least 50dp wide.
     */
    private void scale(float x, float y) {
        final double originalDistToCenter = Math.hypot(previous.x - viewport.centerX(),
                previous.y - viewport.centerY());
        final double currentDistToCenter = Math.hypot(x - viewport.centerX(), y
                - viewport.centerY());

        final float ratio = (float) (currentDistToCenter / originalDistToCenter);

        RectF copy = new RectF(viewport);

        // Insetting both axes by the same amount keeps the square square and centered; a ratio
        // above 1 gives a negative inset. Example: width 200 and ratio 1.1 give widthDiff -10 and
        // a new width of 220.
        final float widthDiff = (copy.width() - (copy.width() * ratio)) / 2;
        copy.inset(widthDiff, widthDiff);

        if (copy.left >= imageBounds.left && copy.right <= imageBounds.right
                && copy.top >= imageBounds.top && copy.bottom <= imageBounds.bottom
                && copy.width() >= UiUtilities.convertDpToPixel(50)) {
            viewport.set(copy);
        }

        updateHandles();
    }

    private void updateHandles() {
        // Drawn handles sit just outside each viewport corner; they are new rectangles each call,
        // while the hit-test bounds are reused and then grown by HANDLE_PADDING through a negative
        // inset.
        handleTopLeft = new RectF(viewport.left - HANDLE_SIZE, viewport.top - HANDLE_SIZE,
                viewport.left, viewport.top);
        handleTopRight = new RectF(viewport.right, viewport.top - HANDLE_SIZE, viewport.right
                + HANDLE_SIZE, viewport.top);
        handleBottomLeft = new RectF(viewport.left - HANDLE_SIZE, viewport.bottom, viewport.left,
                viewport.bottom + HANDLE_SIZE);
        handleBottomRight = new RectF(viewport.right, viewport.bottom, viewport.right + HANDLE_SIZE,
                viewport.bottom + HANDLE_SIZE);

        handleTopLeftBounds.set(handleTopLeft);
        handleTopRightBounds.set(handleTopRight);
        handleBottomLeftBounds.set(handleBottomLeft);
        handleBottomRightBounds.set(handleBottomRight);

        handleTopLeftBounds.inset(-HANDLE_PADDING, -HANDLE_PADDING);
        handleTopRightBounds.inset(-HANDLE_PADDING, -HANDLE_PADDING);
        handleBottomLeftBounds.inset(-HANDLE_PADDING, -HANDLE_PADDING);
        handleBottomRightBounds.inset(-HANDLE_PADDING, -HANDLE_PADDING);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Clearing the viewport makes the next onDraw rebuild it for the new size, discarding the
        // user's adjustment.
        viewport = null;
        invalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public Bitmap getCroppedBitmap() {
        // The cast throws if the drawable is not a BitmapDrawable, and viewport must already exist
        // from a draw.
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();
        updateScaledDimensions();
        // The scaled image is treated as centered, so the margin on each side is subtracted before
        // converting view pixels to bitmap pixels per axis. Example: a 1000-wide view showing the
        // image 800 wide gives widthExtra 100; a 1600-wide bitmap gives scale 2, so viewport left
        // 300 maps to bitmap x 400.
        final float widthExtra = ((float) getWidth() - imageScaledWidth) / 2;
        final float heightExtra = ((float) getHeight() - imageScaledHeight) / 2;
        float scale = ((float) drawable.getBitmap().getWidth()) / (imageScaledWidth);
        float heightScale = ((float) drawable.getBitmap().getHeight()) / (imageScaledHeight);
        float left = ((viewport.left - widthExtra) * scale);
        float top = ((viewport.top - heightExtra) * heightScale);
        float right = ((viewport.right - widthExtra) * scale);
        float bottom = ((viewport.bottom - heightExtra) * heightScale);

        // Edges are truncated to ints before width and height are taken, so the size matches the
        // truncated corners.
        return Bitmap.createBitmap(drawable.getBitmap(), (int) left, (int) top, (int) right
                - (int) left, (int) bottom - (int) top);
    }

    @Override
    public void setImageURI(Uri uri) {
        // Goes through decodeUri instead of the stock URI loading, so a failed decode sets a null
        // bitmap.
        super.setImageBitmap(decodeUri(uri));
    }

    private Bitmap decodeUri(Uri uri) {
        try {
            ContentResolver resolver = getContext().getContentResolver();
            int rotation = 0;
            // Content URIs read the orientation column from the provider; any other URI is treated
            // as a file path and read through EXIF.
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                //Get the image orientation from the content provider
                try {
                    Cursor cursor = resolver.query(uri, new String[] { ImageColumns.ORIENTATION }, null, null, null);
                    if (cursor != null) {
                        // The rotation is taken only when exactly one row comes back; otherwise it
                        // stays 0.
                        if (cursor.getCount() == 1) {
                            cursor.moveToFirst();

                            rotation = cursor.getInt(0);
                        }

                        cursor.close();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Log.w("CropView", "Content provider missing image orientation");
                } catch (SecurityException e) {
                    e.printStackTrace();
                    Log.w("CropView", "Permission denial when getting image orientation.");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.w("CropView", "Unknown error getting image orientation.");
                }
            } else {
                //Read Exif data to get its orientation
                ExifInterface exif = new ExifInterface(uri.getPath());
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                // EXIF values other than the four listed, such as the flipped orientations, leave
                // rotation at 0.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_NORMAL:
                        rotation = 0;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                }
            }

            BitmapFactory.Options o = new BitmapFactory.Options();
            // The bounds-only decode fills outWidth and outHeight without allocating pixels; it
            // consumes the stream, so a second one is opened for the real decode.
            o.inJustDecodeBounds = true;
            InputStream in = resolver.openInputStream(uri);
            BitmapFactory.decodeStream(in, null, o);
            closeStream(in);

            Point p = new Point();
            ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(p);

            // Doubles the sample size while both halved dimensions are at least the display width
            // p.x. Example: a 4000 x 3000 image on a 1080-wide display ends at 2, since the next
            // check gives 4000 / 2 / 2 = 1000.
            int scale = 1;
            while(o.outWidth / scale / 2 >= p.x &&
                    o.outHeight / scale / 2 >= p.x) {
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            in = resolver.openInputStream(uri);
            Bitmap img = BitmapFactory.decodeStream(in, null, o2);
            closeStream(in);
            // A null decode is returned as is; a nonzero rotation produces a filtered, rotated
            // copy.
            if (rotation == 0 || img == null) {
                return img;
            } else {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                Bitmap bmp = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
                return bmp;
            }


        } catch (IOException e) {
            // Any IOException, including a failed EXIF read or a stream that cannot be opened,
            // ends in a null result.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null-safe close whose failures are only printed, never rethrown.
     */
    private static void closeStream(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
