package standin;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.locks.LockSupport;

import javax.imageio.ImageIO;

import com.google.gson.*;
import net.caffeinemc.mods.sodium.api.config.ConfigEntryPoint;
import net.caffeinemc.mods.sodium.api.config.structure.*;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

/**
 * Stand-in for the game with Fabric Loader and Sodium (Mixin is set up by {@link MixinAgent}): starts the mod as the
 * loader does, lets Sodium read its options, joins a world and plays a script, one command a line (see README).
 * Usage: Host SCRIPT CONFIG_FOLDER
 */
public class Host {

    public static void main(String[] args) throws Exception {
        System.setProperty("fabric.configDir", args[1]);
        Files.createDirectories(Path.of(args[1]));
        JsonObject mod = MixinAgent.modJson();
        // Only the mod's own en_us file is loaded; Minecraft also loads every other namespace's
        // language files, so keys outside this mod print here as raw keys.
        String lang = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
        JsonParser.parseReader(new InputStreamReader(ClassLoader.getSystemResourceAsStream(lang), "UTF-8")).getAsJsonObject()
                .entrySet().forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        for (Object entrypoint : entrypoints(mod, "client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        ConfigBuilder sodium = new ConfigBuilder();
        for (Object entrypoint : entrypoints(mod, "sodium:config_api_user")) {
            ((ConfigEntryPoint) entrypoint).registerConfigLate(sodium);
        }

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player = new LocalPlayer();
        float turn = 0;
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            switch (w[0]) {
                case "yaw" -> player.yRot = Float.parseFloat(w[1]);
                case "pitch" -> player.xRot = Float.parseFloat(w[1]);
                case "turn" -> turn = Float.parseFloat(w[1]);
                case "velocity" -> player.deltaMovement =
                        new Vec3(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                case "ground" -> player.onGround = Boolean.parseBoolean(w[1]);
                case "sprint" -> player.sprinting = Boolean.parseBoolean(w[1]);
                case "elytra" -> player.fallFlying = Boolean.parseBoolean(w[1]);
                case "camera" -> mc.options.cameraType = Options.CameraType.valueOf(w[1]);
                case "frames" -> frames(mc, Integer.parseInt(w[1]), turn);
                case "sodium" -> showSodium(sodium);
                case "sodium-set" -> {
                    OptionBuilder<?> option = sodium.mods.stream().flatMap(m -> m.pages.stream())
                            .flatMap(p -> p.groups.stream()).flatMap(g -> g.options.stream())
                            .filter(o -> o.id.toString().equals(w[1])).findFirst().orElseThrow();
                    option.set(w[2]);
                    System.out.println("  " + describe(option));
                }
                case "open" -> {
                    mc.setScreen((Screen) Class.forName(w[1]).getConstructor(Screen.class).newInstance(mc.screen));
                    System.out.println(mc.screen.title.getString());
                    for (OptionInstance<?> option : ((OptionsSubScreen) mc.screen).list.options) {
                        System.out.println("  " + option.getMessage().getString() + "  (" + option.getTooltip().getString() + ")");
                    }
                }
                case "screen-set" -> {
                    @SuppressWarnings("unchecked")
                    OptionInstance<Object> option = (OptionInstance<Object>) ((OptionsSubScreen) mc.screen).list.options
                            .stream().filter(o -> o.key.equals(w[1])).findFirst().orElseThrow();
                    option.set(option.get() instanceof Boolean ? (Object) Boolean.parseBoolean(w[2]) : Integer.parseInt(w[2]));
                    System.out.println("  " + option.getMessage().getString());
                }
                case "close" -> mc.setScreen(null);
                default -> throw new IllegalArgumentException("Unknown command: " + line);
            }
        }
    }

    /** Renders frames, 60 a second, turning the player by {@code turn} degrees before each, and prints the view. */
    private static void frames(Minecraft mc, int count, float turn) {
        long next = System.nanoTime();
        for (int i = 1; i <= count; i++) {
            mc.player.yRot += turn;
            class_4587 pose = new class_4587();
            // Every frame here uses a partial tick of 1 and is paced to 60 a second; in the game
            // the partial tick varies from frame to frame.
            mc.gameRenderer.method_3188(1f, System.nanoTime(), pose);
            class_4184 camera = mc.gameRenderer.getMainCamera();
            System.out.printf("frame %d: player yaw %.2f pitch %.2f | view yaw %.2f pitch %.2f roll %.2f%n", i,
                    mc.player.yRot, mc.player.xRot, camera.method_19330(), camera.method_19329(),
                    Math.toDegrees(pose.rotation.getEulerAnglesXYZ(new Vector3f()).z));
            next += 1_000_000_000L / 60;
            LockSupport.parkNanos(next - System.nanoTime());
        }
    }

    private static void showSodium(ConfigBuilder sodium) throws Exception {
        for (ModOptionsBuilder mod : sodium.mods) {
            try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + mod.icon.namespace + "/" + mod.icon.path)) {
                System.out.printf("%s %s (%s, icon %s, %d px wide)%n", mod.name, mod.version, mod.id, mod.icon, ImageIO.read(in).getWidth());
            }
            for (OptionPageBuilder page : mod.pages) {
                System.out.println("  Page: " + page.name.getString());
                for (OptionGroupBuilder group : page.groups) {
                    System.out.println("    Group " + (page.groups.indexOf(group) + 1));
                    for (OptionBuilder<?> option : group.options) {
                        System.out.println("      " + describe(option) + "  (" + option.tooltip.getString() + ")");
                    }
                }
            }
        }
    }

    private static <T> String describe(OptionBuilder<T> option) {
        return option.name.getString() + ": " + option.format(option.get()) + " [" + option.id + "]";
    }

    /** Instances of the classes that fabric.mod.json names for an entrypoint. */
    private static List<Object> entrypoints(JsonObject mod, String name) throws Exception {
        List<Object> instances = new ArrayList<>();
        // Only plain class names are read; Fabric Loader also takes objects with an adapter and a
        // value, and member references with ::. In Fabric a mod with no such key gets no
        // entrypoints, whereas here the null array makes the loop throw.
        for (JsonElement type : mod.getAsJsonObject("entrypoints").getAsJsonArray(name)) {
            instances.add(Class.forName(type.getAsString()).getConstructor().newInstance());
        }
        return instances;
    }
}
