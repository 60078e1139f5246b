package velrano.core;

import velrano.framework.FrameworkLayer;
import velrano.models.ModelsLayer;

/**
 * The root of the framework: the layer of applications and the layer of models.
 */
public final class Root {
    private static final FrameworkLayer framework = new FrameworkLayer();
    private static final ModelsLayer models = new ModelsLayer();

    private Root() {
    }

    public static FrameworkLayer getFramework() {
        return framework;
    }

    public static ModelsLayer getModels() {
        return models;
    }
}
