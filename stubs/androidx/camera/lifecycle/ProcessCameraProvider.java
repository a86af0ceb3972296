// Stand-in for CameraX's ProcessCameraProvider (the camera is a device): its camera sees the image
// file named by the system property camera.image (any format javax.imageio reads). Binding an
// ImageAnalysis hands its analyzer one YUV_420_888 frame of that image; binding an ImageCapture lets
// it take that image as its picture. The torch is a flag.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * A single shared provider, unlike CameraX: no camera session starts, the lifecycle owner and
 * selector are ignored, and an analysis use case gets one frame during the bind call instead of a
 * stream of frames while its lifecycle is started.
 */
public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final List<Object> useCases = new ArrayList<>();
    private boolean torch;

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /** The file the camera sees. */
    public static File imageFile() {
        String path = System.getProperty("camera.image");
        if (path == null) throw new IllegalStateException("No camera image: set camera.image");
        return new File(path);
    }

    public boolean isBound(Object useCase) {
        return useCases.contains(useCase);
    }

    public void unbindAll() {
        useCases.clear();
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, Object... bind) {
        for (Object useCase : bind) {
            useCases.add(useCase);
            if (useCase instanceof ImageAnalysis && System.getProperty("camera.image") != null) {
                ((ImageAnalysis) useCase).deliver(frame());
            }
        }
        return camera;
    }

    private static ImageProxy frame() {
        BufferedImage picture;
        try {
            picture = ImageIO.read(imageFile());
        } catch (IOException e) {
            throw new IllegalStateException("Camera image unreadable", e);
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        byte[] luma = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = picture.getRGB(x, y);
                luma[y * width + x] = (byte) ((((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000);
            }
        }
        byte[] chroma = new byte[((width + 1) / 2) * ((height + 1) / 2)];
        Arrays.fill(chroma, (byte) 128);
        return new Frame(width, height, new FramePlane[]{
                new FramePlane(luma, width), new FramePlane(chroma, (width + 1) / 2), new FramePlane(chroma.clone(), (width + 1) / 2)});
    }

    private static final class FramePlane extends Image.Plane implements ImageProxy.PlaneProxy {
        private final byte[] bytes;
        private final int rowStride;

        FramePlane(byte[] bytes, int rowStride) {
            this.bytes = bytes;
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return 1;
        }

        @Override
        public ByteBuffer getBuffer() {
            return ByteBuffer.wrap(bytes);
        }
    }

    private static final class Frame extends Image implements ImageProxy, ImageInfo {
        private final int width;
        private final int height;
        private final FramePlane[] planes;
        private final long timestamp = System.nanoTime();
        private Rect cropRect;

        Frame(int width, int height, FramePlane[] planes) {
            this.width = width;
            this.height = height;
            this.planes = planes;
            this.cropRect = new Rect(0, 0, width, height);
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public FramePlane[] getPlanes() {
            return planes;
        }

        @Override
        public Rect getCropRect() {
            return cropRect;
        }

        @Override
        public void setCropRect(Rect rect) {
            cropRect = rect;
        }

        /**
         * Closing frees nothing here and the frame stays readable; in CameraX, closing an
         * ImageProxy releases its buffer and lets further frames through to the analyzer.
         */
        @Override
        public void close() {
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public Image getImage() {
            return this;
        }

        @Override
        public TagBundle getTagBundle() {
            return TagBundle.emptyBundle();
        }

        @Override
        public int getRotationDegrees() {
            return 0;
        }

        @Override
        public void populateExifData(ExifData.Builder exifBuilder) {
        }
    }

    private final CameraControl control = new CameraControl() {
        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            ProcessCameraProvider.this.torch = torch;
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            // Focus, zoom and exposure requests always fail in this stub; CameraX carries them out
            // on a camera that supports them.
            return Futures.immediateFailedFuture(new UnsupportedOperationException("No focus on this camera"));
        }

        @Override
        public ListenableFuture<Void> cancelFocusAndMetering() {
            return Futures.immediateFuture(null);
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            return Futures.immediateFailedFuture(new UnsupportedOperationException("No zoom on this camera"));
        }

        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            return Futures.immediateFailedFuture(new UnsupportedOperationException("No zoom on this camera"));
        }

        @Override
        public ListenableFuture<Integer> setExposureCompensationIndex(int value) {
            return Futures.immediateFailedFuture(new UnsupportedOperationException("No exposure on this camera"));
        }
    };

    private final Camera camera = new Camera() {
        @Override
        public CameraControl getCameraControl() {
            return control;
        }

        @Override
        public CameraInfo getCameraInfo() {
            // CameraX always gives the bound camera's info; this stub throws.
            throw new UnsupportedOperationException("No camera info on this host");
        }

        @Override
        public CameraConfig getExtendedConfig() {
            throw new UnsupportedOperationException("No camera config on this host");
        }
    };
}
