/*
 * Builds and starts one still-capture sequence as an async step. Given a Void input, apply
 * assembles a pipeline of metering tasks from the camera's capture pipeline settings. It then
 * chains pre-capture, convergence and submission futures on the pipeline executor. Auto-focus is
 * queued only for mode 0, and either a torch task or an AE pre-capture task is queued. The same
 * UseTorchAsFlash instance is shared by the pipeline and the AE task.
 */
package app.dispatch2;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.FutureChain;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.camera2.internal.compat.workaround.UseTorchAsFlash;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Fields are fixed at construction, so each apply call builds a fresh pipeline from the same
 * configs, flash mode, mode and request type.
 */
public final class CaptureSequence implements AsyncFunction {
    public final CameraInstance camera;
    public final List captureConfigs;
    public final int flashMode;
    public final int mode;
    public final int requestType;

    public CaptureSequence(CameraInstance cameraInstance, List list, int mode, int flashMode, int requestType) {
        this.camera = cameraInstance;
        this.captureConfigs = list;
        this.mode = mode;
        this.flashMode = flashMode;
        this.requestType = requestType;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        // The input is cast to Void and not used further, so a non-null input of another type
        // throws ClassCastException here.
        Void input = (Void) obj;
        CapturePipeline capturePipeline = this.camera.capturePipeline;
        UseTorchAsFlash useTorchAsFlash = new UseTorchAsFlash(capturePipeline.cameraQuirks);
        CapturePipeline.Pipeline pipeline = new CapturePipeline.Pipeline(capturePipeline.template, capturePipeline.executor, capturePipeline.cameraControl, capturePipeline.isLegacyDevice, useTorchAsFlash);
        ArrayList tasks = pipeline.tasks;
        CameraInstance cameraControl = capturePipeline.cameraControl;
        if (this.mode == 0) {
            tasks.add(new CapturePipeline.AfTask(cameraControl));
        }
        int useTorch = 0;
        // Torch is chosen if torch-as-flash is required, the template is 3, or requestType is 1.
        // For example, template 1 with requestType 0 and no requirement queues the AE pre-capture
        // task instead.
        if (capturePipeline.torchFlashRequirement.required || capturePipeline.template == 3 || this.requestType == 1) {
            useTorch = 1;
        }
        if (useTorch != 0) {
            tasks.add(new CapturePipeline.TorchTask(cameraControl, this.flashMode, capturePipeline.executor));
        } else {
            tasks.add(new CapturePipeline.AePreCaptureTask(cameraControl, this.flashMode, useTorchAsFlash));
        }
        // Starts as a completed null future, so submission can proceed directly when no
        // pre-capture chain is built.
        ListenableFuture preCapture = Futures.immediateFuture(null);
        CapturePipeline.PipelineTask subTask = pipeline.subTask;
        Executor executor = pipeline.executor;
        if (!tasks.isEmpty()) {
            ListenableFuture resultFuture;
            // A capture result is awaited only when the sub-task needs one. Otherwise the chain
            // starts from an already completed future.
            if (subTask.isCaptureResultNeeded()) {
                CapturePipeline.ResultListener resultListener = new CapturePipeline.ResultListener(0L, null);
                pipeline.cameraControl.addCaptureCallback(resultListener);
                resultFuture = resultListener.future;
            } else {
                resultFuture = Futures.immediateFuture(null);
            }
            // Order: capture result, then pre-capture, then converge, then submit, all on the
            // pipeline executor.
            preCapture = FutureChain.from(resultFuture).transformAsync(new PreCaptureStep(pipeline, this.flashMode), executor).transformAsync(new ConvergeStep(pipeline), executor);
        }
        // Submission waits on preCapture, so a failure in an earlier step fails the chain before
        // any capture config is submitted.
        FutureChain chain = FutureChain.from(preCapture).transformAsync(new SubmitCaptureStep(pipeline, this.captureConfigs, this.flashMode), executor);
        // The listener runs when the chain finishes, whether it succeeds, fails or is cancelled.
        chain.addListener(new PipelineRunnable(subTask, 0), executor);
        // Cancelling the returned future does not cancel the running chain.
        return Futures.nonCancellationPropagating(chain);
    }
}
