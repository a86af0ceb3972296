package imaging;

import android.graphics.RectF;

/**
 * Carries an image rectangle, a crop rectangle, a scale and a rotation, all set at construction
 * and read back through getters; the RectF objects are kept and returned as passed in.
 */
public class CropState
{

	private RectF imageRect;

	private RectF cropRect;

	private float scale;

	private float rotation;

	public CropState(final RectF imageRect, final RectF cropRect, final float scale, final float rotation)
	{
		this.imageRect = imageRect;
		this.cropRect = cropRect;
		this.scale = scale;
		this.rotation = rotation;
	}

	public RectF getImageRect()
	{
		return imageRect;
	}

	public float getRotation()
	{
		return rotation;
	}

	public RectF getCropRect()
	{
		return cropRect;
	}

	public float getScale()
	{
		return scale;
	}
}
