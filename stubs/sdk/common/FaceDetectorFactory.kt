// Stand-in for the vendor face-detection SDK's factory (common.createFaceDetector; no registry serves it):
// it returns a detector that detects nothing.
package common

import android.content.Context
import facedetect.FaceDetector

/** Creates the face detector for the given context (the real SDK loads its model here). */
fun createFaceDetector(context: Context): FaceDetector = FaceDetector()
