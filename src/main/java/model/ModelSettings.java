package model;

import java.util.ArrayList;

/**
 * Files and input size of one detection model, as DetecterHelper sets them up for a detector.
 */
public class ModelSettings {
    /** Path of the model file. */
    public String modelPath;
    /** Path of the second model used with it (face key points or mask), or null. */
    public String extraModelPath;
    /** Side of the square model input in pixels; -1 when the model decides. */
    public int inputSize;
    /** Extra ids handed to the inference session, or null. */
    public ArrayList<Integer> extraIds;

    public ModelSettings(String modelPath, int inputSize) {
        this.modelPath = modelPath;
        this.inputSize = inputSize;
    }

    public ModelSettings(int inputSize, String modelPath, String extraModelPath) {
        this.inputSize = inputSize;
        this.modelPath = modelPath;
        this.extraModelPath = extraModelPath;
    }
}
