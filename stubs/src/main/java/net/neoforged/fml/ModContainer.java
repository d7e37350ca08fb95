/* Stand-in for FML's ModContainer, not the real class: a registered config is read from config/<modid>-<type>.toml under the working directory. */
package net.neoforged.fml;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;

    public ModContainer(String modId) { this.modId = modId; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        Path file = Path.of("config", modId + "-" + type.name().toLowerCase() + ".toml");
        if (Files.exists(file)) spec.acceptConfig(new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR));
    }
}
