package com.garnorel.rdq.Settings;

import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.function.Consumer;

/**
 * Asks SpigotMC for the released version of a resource.
 */
public class UpdateChecker {
    private final int resourceId;

    /**
     * @param resourceId the SpigotMC resource id
     */
    public UpdateChecker(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Fetches the released version off the main thread and hands it to the consumer there. A
     * failed request is logged and the consumer is not called.
     */
    public void getVersion(Consumer<String> consumer) {
        PluginManager.newChain().async(() -> {
            try {
                HttpRequest request = HttpRequest.newBuilder(URI.create("https://api.spigotmc.org/legacy/update.php?resource=" + resourceId))
                        .timeout(Duration.ofSeconds(10)).GET().build();
                HttpResponse<String> response = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build()
                        .send(request, HttpResponse.BodyHandlers.ofString());
                String version = response.body() == null ? "" : response.body().trim();
                if (response.statusCode() != 200 || version.isEmpty()) {
                    RDQ.getInstance().sendLoggerWarning("Unable to check for updates: HTTP " + response.statusCode());
                    return;
                }
                consumer.accept(version);
            } catch (Exception e) {
                if (e instanceof InterruptedException) Thread.currentThread().interrupt();
                RDQ.getInstance().sendLoggerWarning("Unable to check for updates: " + e);
            }
        }).execute();
    }
}
