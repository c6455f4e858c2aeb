// Stand-in for barcodescanner-zxing's ZXingScannerView: there is no camera, so it sees nothing
// until a test shows it a picture (scan(Bitmap)). While the camera is on, a barcode of the formats
// set found in the picture goes, decoded with zxing core, to the result handler; then, as after a
// camera frame's result, the camera and the handler wait to be set again.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;

public class ZXingScannerView extends FrameLayout {
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler mResultHandler;
    private List<BarcodeFormat> mFormats;
    private boolean mCameraOn;

    public ZXingScannerView(Context context) {
        super(context);
        addView((View) createViewFinderView(context));
    }

    protected IViewFinder createViewFinderView(Context context) {
        return new ViewFinderView(context);
    }

    public void setFormats(List<BarcodeFormat> formats) {
        mFormats = formats;
    }

    /** Accepted; there is no camera to focus. */
    public void setAutoFocus(boolean state) {
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    public void startCamera() {
        mCameraOn = true;
    }

    public void stopCamera() {
        mCameraOn = false;
    }

    /** Test hook: shows the camera a picture; returns whether a result went to the handler. */
    public boolean scan(Bitmap picture) {
        ResultHandler handler = mResultHandler;
        if (!mCameraOn || handler == null) return false;
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (mFormats != null) hints.put(DecodeHintType.POSSIBLE_FORMATS, mFormats);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
            return false;
        }
        mResultHandler = null;
        mCameraOn = false;
        handler.handleResult(result);
        return true;
    }
}
