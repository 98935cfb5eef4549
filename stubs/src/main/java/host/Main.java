// Host example (stand-in for a Minecraft server's start): java -cp "plugin/target/lib/*" host.Main [plugin jar]
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in server in ./run (-Dhost.root), enables the stand-in plugins of -Dhost.plugins, copies the
 * given jar into the plugins folder, loads the plugins and reads verbs from standard input; ticks every 50 ms.
 */
public final class Main {
    public static void main(String[] args) throws Exception {
        File root = new File(System.getProperty("host.root", "run"));
        File plugins = new File(root, "plugins");
        plugins.mkdirs();
        for (String jar : args) {
            Files.copy(new File(jar).toPath(), new File(plugins, new File(jar).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Console console = new Console(root, System.getProperty("host.plugins", Console.DEFAULT_PLUGINS));
        console.getServer().tick(1);
        console.loadPlugins();
        // The server is up ("Done") once what the plugins started has settled; players join after that.
        console.settle(60000);
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
                // end of input
            }
            lines.add("stop");
        }, "console");
        reader.setDaemon(true);
        reader.start();
        while (true) {
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            if (line != null && !console.exec(line)) break;
            console.getServer().tick(1);
        }
        System.exit(0);
    }
}
