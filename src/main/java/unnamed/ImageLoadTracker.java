/*
 * Watches an image as it loads and records whether loading failed, was aborted or finished with
 * all bits. Returning false from imageUpdate tells the image producer to stop sending updates once
 * any of these happens.
 */
package unnamed;

import java.awt.Image;
import java.awt.image.ImageObserver;

public class ImageLoadTracker implements ImageObserver {
	public boolean errored;
	public boolean loaded = false;
	public boolean aborted = false;

	public ImageLoadTracker() {
		super();
		errored = false;
	}
	public boolean isFinished() {
		return aborted || errored;
	}
	public boolean isLoaded() {
		return loaded;
	}
	public boolean imageUpdate(Image img,
						int infoFlags,
						int x, int y,
						int width,
						int height) {
		// ERROR is checked first, so an update that carries both ERROR and ALLBITS is counted as
		// errored, not loaded.
		if ((infoFlags & ImageObserver.ERROR) == ImageObserver.ERROR) {
			errored = true;
			return false;
		}
		if ((infoFlags & ImageObserver.ABORT) == ImageObserver.ABORT) {
			aborted = true;
			return false;
		}
		if ((infoFlags & ImageObserver.ALLBITS) == ImageObserver.ALLBITS) {
			loaded = true;
			return false;
		}
		return true;
	}

}
