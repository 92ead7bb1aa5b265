/*
 * Writes grouped vanilla climate points as indented JSON to a fixed relative path, which is
 * resolved against the working directory. exists() logs and reports whether that file is already
 * present, so a caller can skip export() when it is. export() creates the folder, serialises the
 * list with Jackson and overwrites any earlier file.
 */
package be.telvotro.yonderdesigner.minecraft;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VanillaParameterExporter {

    private static final Logger LOGGER = LoggerFactory.getLogger("Yonder Vanilla Parameter Exporter");
    private static final Path EXPORT_PATH = Path.of("yonder", "vanilla_parameter_points2.json");

    private VanillaParameterExporter() {
    }

    public static boolean exists() {
        boolean exists = Files.exists(EXPORT_PATH);

        LOGGER.info("Yonder parameter export path: {}", EXPORT_PATH.toAbsolutePath());
        LOGGER.info("Yonder parameter export exists: {}", exists);

        return exists;
    }

    public static void export(List<VanillaBiomeParameters> biomes) {
        LOGGER.info("Exporting {} biome groups", biomes.size());

        try {
            Path parent = EXPORT_PATH.getParent();

            if (parent != null) {
                // Here the parent is the yonder folder. The null check matters only if the path is
                // ever reduced to a bare file name.
                Files.createDirectories(parent);
            }

            ObjectMapper mapper = new ObjectMapper();
            mapper.enable(SerializationFeature.INDENT_OUTPUT);

            // Records and getter classes serialise by property name, so each group becomes an
            // object with biome and points.
            mapper.writeValue(EXPORT_PATH.toFile(), biomes);

            LOGGER.info("Vanilla climate parameter export complete");
            LOGGER.info("Created file: {}", EXPORT_PATH.toAbsolutePath());
        } catch (IOException exception) {
            LOGGER.error("Could not export vanilla climate parameter points", exception);
            // The failure is logged and then rethrown unchecked, so the caller stops instead of
            // carrying on without the file.
            throw new RuntimeException(exception);
        }
    }
}
