/*
 * Scores the region of a camera frame around a detected pose with a single-input network and
 * stores the first output value on the pose. configure must run before processFrame so that
 * inputTensor is set and the session is reshaped to batch one. processFrame bounds the keypoints,
 * turns the box with rotateBox, pads it, and builds the matrix that convertBuffer uses to fill the
 * input tensor.
 */
package detection;

import ai.ll.detector.od.BBox;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.taobao.android.mnn.MNNImageProcess;
import com.taobao.android.mnn.MNNNetInstance;

import pose.Keypoint;
import pose.PoseResult;

import model.NativeNet;

public final class CropProcessor extends NativeNet {
	public static final CropProcessor INSTANCE = new CropProcessor();

	public MNNNetInstance.Session.Tensor inputTensor;

	@Override
	public void configure() {
		inputTensor = session.getInput(null);
		int[] shape = inputTensor.getDimensions();
		// batch size of one
		shape[0] = 1;
		inputTensor.reshape(shape);
		session.reshape();
	}

	public final void processFrame(PoseResult result, byte[] bytes, int width, int height, float rotation, MNNImageProcess.Format format) {
		float frameWidth = width;
		float frameHeight = height;

		// Seeding the minimums with the frame size and the maximums with zero lets the first
		// keypoint set every bound.
		float minX = frameWidth;
		float minY = frameHeight;
		float maxX = 0.0F;
		float maxY = 0.0F;

		for (final Keypoint keypoint : result.keypoints) {
			minX = Math.min(minX, keypoint.position.x);
			minY = Math.min(minY, keypoint.position.y);
			maxX = Math.max(maxX, keypoint.position.x);
			maxY = Math.max(maxY, keypoint.position.y);
		}

		BBox person = new BBox(minX, minY, maxX, maxY);

		if (rotation != 90.0F && rotation != 270.0F) {
			if (rotation == 180.0F) {
				person = rotateBox(person, width, height, 180.0F);
			}
		} else {
			// Width and height are swapped, and the box is turned by 360 minus rotation, so a
			// rotation of 90 becomes a 270 turn.
			person = rotateBox(person, height, width, 360.0F - rotation);
		}

		// Each side grows by 20% of the frame width, for example 128 px on a 640-wide frame, and
		// is clamped to the frame.
		float padX = frameWidth * 0.2F;
		person.x1 = Math.max(0.0F, person.x1 - padX);
		person.x2 = Math.min(frameWidth, person.x2 + padX);

		float padY = frameHeight * 0.1F;
		person.y1 = Math.max(0.0F, person.y1 - padY);
		person.y2 = Math.min(frameHeight, person.y2 + padY);

		System.nanoTime();
		MNNImageProcess.Config options = new MNNImageProcess.Config();
		options.source = format;
		options.dest = MNNImageProcess.Format.RGB;

		final Matrix.ScaleToFit scaleType = Matrix.ScaleToFit.CENTER;

		Matrix matrix = new Matrix();
		matrix.setRectToRect(
			new RectF(person.x1, person.y1, person.x2, person.y2),
			new RectF(0.0F, 0.0F, inputSize, inputSize), scaleType);
		matrix.postRotate(rotation, inputSize / 2, inputSize / 2);
		// Inverting turns the box-to-tensor mapping into a tensor-to-frame mapping.
		matrix.invert(matrix);

		MNNImageProcess.convertBuffer(bytes, width, height, inputTensor, options, matrix);
		session.run();

		System.nanoTime();
		// The first float of the output is kept as the score.
		result.averageScore = session.getOutput(null).getFloatData()[0];
	}

	/**
	 * The box turned clockwise by degrees (90, 180 or 270) inside a frameWidth x frameHeight frame,
	 * in the coordinates of the turned frame; other angles give the box unchanged.
	 */
	public static BBox rotateBox(BBox box, int frameWidth, int frameHeight, float degrees) {
		// Brings any angle into 0 to 359, so -90 gives 270 and 450 gives 90.
		int turn = ((Math.round(degrees) % 360) + 360) % 360;
		float ax, ay, bx, by;
		if (turn == 90) {
			ax = frameHeight - box.y1; ay = box.x1; bx = frameHeight - box.y2; by = box.x2;
		} else if (turn == 180) {
			ax = frameWidth - box.x1; ay = frameHeight - box.y1; bx = frameWidth - box.x2; by = frameHeight - box.y2;
		} else if (turn == 270) {
			ax = box.y1; ay = frameWidth - box.x1; bx = box.y2; by = frameWidth - box.x2;
		} else {
			return box;
		}
		// Min and max reorder the corners, because turning the box can swap which corner comes
		// first.
		return new BBox(Math.min(ax, bx), Math.min(ay, by), Math.max(ax, bx), Math.max(ay, by));
	}
}
