/*
 * Javalin handlers that exchange admin gain data as JSON maps from string keys to double amounts.
 * Each handler does its work inside an async step of a PluginManager.newChain chain and answers
 * through context.result. Receiving handlers parse the request body and add every entry to the
 * first RAdmin in settings, through addCustom or addVault. Sending handlers serialise the custom
 * or vault gains node with the server's mapObjectToJson.
 */
package com.garnorel.rdq.Controllers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnorel.rdq.Core.RAdmin;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;

import io.javalin.http.Context;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AdminController {

    public static void receiveAdminCustomData(@NotNull Context context) {
        PluginManager.newChain().async(() -> {
            try {
                ObjectMapper mapper = new ObjectMapper();
                // The anonymous TypeReference subclass keeps the full Map<String, Double> type at
                // runtime, so Jackson builds Double values rather than an untyped map.
                TypeReference<Map<String, Double>> typeReference = new TypeReference<>() {
                };
                // A body that fails to parse is only logged at finest level, and no result is set
                // for the request.
                Map<String, Double> map = mapper.readValue(context.body(), typeReference);
                loadCustomAdminDataFromNode(map);
                context.result("Custom Admin Data received!");
            } catch (JsonProcessingException e) {
                RDQ.getInstance().sendLoggerFinest("Failed to receive custom admin data!");
            }
        }).execute();
    }

    public static void receiveAdminVaultData(@NotNull Context context) {
        PluginManager.newChain().async(() -> {
            try {
                ObjectMapper mapper = new ObjectMapper();
                TypeReference<Map<String, Double>> typeReference = new TypeReference<>() {
                };
                Map<String, Double> map = mapper.readValue(context.body(), typeReference);
                loadVaultAdminDataFromNode(map);
                context.result("Vault Admin Data received!");
            } catch (JsonProcessingException e) {
                RDQ.getInstance().sendLoggerFinest("Failed to receive vault admin data!");
            }
        }).execute();
    }

    public static void sendCustomAdminData(@NotNull Context context) {
        PluginManager.newChain().async(() -> {
            context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(RDQ.getInstance().getSettings().getCustomGainesNode()));
        }).execute();
    }

    public static void sendVaultAdminData(@NotNull Context context) {
        PluginManager.newChain().async(() -> {
            context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(RDQ.getInstance().getSettings().getVaultGainesNode()));
        }).execute();
    }

    public static void loadCustomAdminDataFromNode(Map<String, Double> data) {
        if (data == null) {
            RDQ.getInstance().sendLoggerFinest("Failed to receive admin custom data!");
            return;
        }
        // Entries go only to the admin at index 0. With an empty admin list or a null first entry,
        // every entry is skipped, yet the success line below is still logged.
        data.forEach((uuid, amount) -> {
            if (!RDQ.getInstance().getSettings().getRAdmins().isEmpty() && RDQ.getInstance().getSettings().getRAdmins().get(0) != null) {
                RDQ.getInstance().getSettings().getRAdmins().get(0).addCustom(uuid, amount);
            }
        });
        RDQ.getInstance().sendLoggerInfoColorized("Admin data received!");
    }
    public static void loadVaultAdminDataFromNode(Map<String, Double> data) {
        if (data == null) {
            RDQ.getInstance().sendLoggerFinest("Failed to receive admin vault data!");
            return;
        }
        // Same flow as loadCustomAdminDataFromNode, but amounts are credited through addVault, and
        // the same index-0 admin rule applies.
        data.forEach((uuid, amount) -> {
            if (!RDQ.getInstance().getSettings().getRAdmins().isEmpty() && RDQ.getInstance().getSettings().getRAdmins().get(0) != null) {
                RDQ.getInstance().getSettings().getRAdmins().get(0).addVault(uuid, amount);
            }
        });
        RDQ.getInstance().sendLoggerInfoColorized("Admin data received!");
    }
}
