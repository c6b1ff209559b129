// Stand-in for the vendor face-detection SDK (facedetect.FaceDetector; native model, no registry serves it).
// Faces from a box file: when the system property facedetect.faces names a file (or a test calls useFaces),
// each detect() reports the faces that file lists for the picture in front of the camera, one a line:
//   x1 y1 x2 y2 score
// with the corners as 0..1 of the upright picture (y down) and the score 0..1; blank lines and lines
// starting with # are skipped. The boxes come back in pixels of the upright frame (the frame's width x
// height, swapped when the rotation is 90 or 270), as the real detector reports them.
// Without the setting nothing is detected, as before.
package facedetect;

import ai.ll.detector.od.BBox;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import pose.PoseResult;

/** A face detector over camera frames; each result carries the face's box (PoseResult.box). */
public class FaceDetector {

    /** The box file a test names instead of the facedetect.faces property (null: the property). */
    public static volatile String facesFile;

    public static void useFaces(String file) {
        facesFile = file;
    }

    /**
     * Detects faces in an image buffer of width x height, rotated by rotation degrees and mirrored
     * when flip is set: the faces of the box file, none without one.
     */
    public ArrayList<PoseResult> detect(byte[] data, int width, int height, float rotation, boolean flip) {
        ArrayList<PoseResult> faces = new ArrayList<>();
        String file = facesFile != null ? facesFile : System.getProperty("facedetect.faces");
        if (file == null || file.isEmpty()) {
            return faces;
        }
        boolean turned = Math.round(rotation) % 180 != 0;
        int uprightWidth = turned ? height : width;
        int uprightHeight = turned ? width : height;
        try {
            for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                String text = line.trim();
                if (text.isEmpty() || text.startsWith("#")) {
                    continue;
                }
                String[] v = text.split("\\s+");
                PoseResult face = new PoseResult();
                face.box = new BBox(Float.parseFloat(v[0]) * uprightWidth, Float.parseFloat(v[1]) * uprightHeight,
                        Float.parseFloat(v[2]) * uprightWidth, Float.parseFloat(v[3]) * uprightHeight, Float.parseFloat(v[4]));
                face.score = face.box.s;
                faces.add(face);
            }
        } catch (IOException e) {
            return faces;
        }
        return faces;
    }
}
