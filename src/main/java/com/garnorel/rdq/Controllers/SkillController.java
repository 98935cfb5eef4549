package com.garnorel.rdq.Controllers;

import com.garnorel.rdq.Core.RUser;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;

import io.javalin.http.Context;

import org.jetbrains.annotations.NotNull;

/**
 * Web API for the session player's skills, through the skills plugin's SkillsInterface.
 */
public class SkillController {
    /**
     * Replies with the session player's skill bars as JSON. With a skills plugin, a result is set
     * only when the session's "rdq" code resolves to a user; without one the reply is plain text.
     */
    public static void getSkills(@NotNull Context context) {
        PluginManager.newChain().async(() -> {
            if (Depends.isSkills() && RDQ.getInstance().getSettings().getSkillsInterface() != null) {
                if (context.sessionAttribute("rdq") != null) {
                    RUser rUser = UserController.getUserFromCode(context.sessionAttribute("rdq"));
                    if (rUser != null)
                        context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(RDQ.getInstance().getSettings().getSkillsInterface().getSkillData(rUser.getUuid())));
                }
            } else {
                context.result("Skills not enabled");
            }
        }).execute();
    }
}
