/*
 * Read-only options view that forwards every lookup, priority query and callback registration to
 * the wrapped OptionsConfig. Its nested Builder holds a MutableOptions and turns it into a new
 * wrapper through OptionsBundle.from. Callers reach option data only through the ReadableOptions
 * methods, and each of them delegates to the wrapped config except isOptionValid.
 */
package camera;

import cameracore.ConfigBase;
import cameracore.MutableOptions;
import cameracore.OptionImpl;
import cameracore.OptionsBundle;
import cameracore.OptionsConfig;
import cameracore.ReadableOptions;

import camerax.ExtendedBuilder;

import java.util.Set;

import com.fenratia.gsport.utils.pose.MathUtils;

public class CameraXConfigWrapper implements ReadableOptions {
    public final OptionsConfig config;

    public CameraXConfigWrapper(OptionsConfig config) {
        this.config = config;
    }

    @Override
    public final OptionsConfig getConfig() {
        return this.config;
    }

    public static final class Builder implements ExtendedBuilder<CameraXConfigWrapper> {
        /**
         * Created once per builder. Every build call reads whatever this holds at that moment, so
         * one builder can produce successive wrappers as options are added.
         */
        public final MutableOptions mutableConfig = MutableOptions.create();

        public final CameraXConfigWrapper build() {
            return new CameraXConfigWrapper(OptionsBundle.from(this.mutableConfig));
        }

        @Override
        public final ConfigBase getConfigBase() {
            throw null;
        }

        /**
         * Creates an empty builder and registers on the source config a CallbackDispatcher of type
         * 0, with the builder as target and the config as argument. No options are copied into the
         * builder directly here.
         */
        public static Builder fromConfig(final OptionsConfig optionsConfig) {
            final Builder builder = new Builder();
            optionsConfig.setCallbacks(new CallbackDispatcher(0, builder, optionsConfig));
            return builder;
        }
    }

    @Override
    public final OptionsConfig.OptionPriority retrieveOption(final OptionsConfig.Option option) {
        return getConfig().retrieveOption(option);
    }

    @Override
    public final Object retrieveOptionWithPriority(final OptionsConfig.Option option, final OptionsConfig.OptionPriority optionPriority) {
        return getConfig().retrieveOptionWithPriority(option, optionPriority);
    }

    @Override
    public final Object getOptionValue(final OptionsConfig.Option option) {
        return getConfig().getOptionValue(option);
    }

    @Override
    public final Object setOptionValue(final OptionsConfig.Option option, final Object value) {
        return getConfig().setOptionValue(option, value);
    }

    @Override
    public final boolean isOptionValid(final OptionsConfig.Option option) {
        // Unlike the other methods, this one goes through a helper rather than the config. The
        // cast throws ClassCastException for any Option that is not an OptionImpl.
        return MathUtils.containsKey(this, (OptionImpl) option);
    }

    @Override
    public final Set getPriorities(final OptionsConfig.Option option) {
        return getConfig().getPriorities(option);
    }

    @Override
    public final Set getPriorityKeys() {
        return getConfig().getPriorityKeys();
    }

    @Override
    public final void setCallbacks(final CallbackDispatcher onOptionUpdated) {
        getConfig().setCallbacks(onOptionUpdated);
    }
}
