/*
 * On a node server, this code periodically pushes the accumulated custom-currency and vault gains
 * to the master's admin receive endpoints over HTTP. The timer calls schedule every configured
 * number of minutes. schedule queues two async steps on the chain named "sync", the custom step
 * before the vault step. Each step reads its gains map from settings, sends the whole map and
 * clears it only on success. The maps are state shared with whatever code fills them between runs.
 */
package com.garnorel.rdq.Runnable;

import com.garnorel.rdq.Javalin.Server;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;

import java.net.http.HttpResponse;

import org.bukkit.Bukkit;

public class AdminSchedulerNode {
    public static void initiateScheduler() {
        // The interval setting is in minutes, at 1200 ticks each; for example 5 gives a run every
        // 6000 ticks, and the first run starts at once.
        PluginManager.getTimers().add(Bukkit.getScheduler().runTaskTimerAsynchronously(RDQ.getInstance(), AdminSchedulerNode::schedule, 0L,
                1200L * RDQ.getInstance().getSettings().getAdminNodeTimer()));
    }
    public static void schedule() {
        scheduleCustom();
        scheduleVault();
    }

    public static void scheduleCustom() {
        // A return inside this step only ends the step. The gains map is emptied only
        // after the master has accepted the send with a 200 status.
        PluginManager.newSharedChain("sync").async(() -> {
            // Skips when node mode is off or there is nothing to send, so a null or empty map
            // never makes a request.
            if (!RDQ.getInstance().getSettings().isNodeServerEnabled()) {
                return;
            }
            if (RDQ.getInstance().getSettings().getCustomGainesNode() == null) {
                return;
            }
            if (RDQ.getInstance().getSettings().getCustomGainesNode().isEmpty()) {
                return;
            }
            HttpResponse<String> response;
            // A master port of 0 means the address is used as it stands; otherwise address A with
            // port 8080 gives A:8080/api/admin/custom/receive.
            if (RDQ.getInstance().getSettings().getMasterPort() != 0) {
                response = Server.sendDataToServer(RDQ.getInstance().getSettings().getMasterAddress() + ":"
                        + RDQ.getInstance().getSettings().getMasterPort() + "/api/admin/custom/receive",
                        RDQ.getInstance().getSettings().getCustomGainesNode());
            } else {
                response = Server.sendDataToServer(RDQ.getInstance().getSettings().getMasterAddress()
                        + "/api/admin/custom/receive", RDQ.getInstance().getSettings().getCustomGainesNode());
            }
            // A null response or a status other than 200 skips the log line and keeps the
            // data for the next run.
            if (response == null) {
                return;
            }
            if (response.statusCode() == 200){
                RDQ.getInstance().getSettings().getCustomGainesNode().clear();
                RDQ.getInstance().sendLoggerInfoColorized("Admin data sent to master server....");
            }
        }).execute();
    }
    /**
     * Uses the same steps and rules as scheduleCustom, with the vault gains map and the vault
     * receive endpoint.
     */
    public static void scheduleVault() {
        PluginManager.newSharedChain("sync").async(() -> {
            if (!RDQ.getInstance().getSettings().isNodeServerEnabled()) {
                return;
            }
            if (RDQ.getInstance().getSettings().getVaultGainesNode() == null) {
                return;
            }
            if (RDQ.getInstance().getSettings().getVaultGainesNode().isEmpty()) {
                return;
            }
            HttpResponse<String> response;
            if (RDQ.getInstance().getSettings().getMasterPort() != 0) {
                response = Server.sendDataToServer(RDQ.getInstance().getSettings().getMasterAddress() + ":"
                        + RDQ.getInstance().getSettings().getMasterPort() + "/api/admin/vault/receive",
                        RDQ.getInstance().getSettings().getVaultGainesNode());
            } else {
                response = Server.sendDataToServer(RDQ.getInstance().getSettings().getMasterAddress()
                        + "/api/admin/vault/receive", RDQ.getInstance().getSettings().getVaultGainesNode());
            }
            if (response == null) {
                return;
            }
            if (response.statusCode() == 200){
                RDQ.getInstance().getSettings().getVaultGainesNode().clear();
                RDQ.getInstance().sendLoggerInfoColorized("Admin data sent to master server....");
            }
        }).execute();
    }
}
