// Stand-in for the vendor face-detection SDK (facedetect.FaceDetector; native model, no registry serves it):
// it lets the face-capture screens run, but detects nothing.
package facedetect;

import java.util.ArrayList;

import pose.PoseResult;

/** A face detector over camera frames; each result carries the face's box (PoseResult.box). */
public class FaceDetector {

    /**
     * Detects faces in an image buffer of width x height, rotated by rotation degrees and mirrored
     * when flip is set. The stand-in has no model, so the list is always empty.
     */
    public ArrayList<PoseResult> detect(byte[] data, int width, int height, float rotation, boolean flip) {
        return new ArrayList<>();
    }
}
