/*
 * Serves a logged-in web user's Jobs data as JSON. The "rdq" session attribute is resolved to an
 * RUser through UserController.getUserFromCode, and that user's UUID is passed to the Jobs
 * handler. Without Jobs the response is a plain text note. With no session attribute or an unknown
 * code, no result is set.
 */
package com.garnorel.rdq.Controllers;

import com.garnorel.rdq.Core.RUser;
import com.garnorel.rdq.PluginManager;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Depends;

import io.javalin.http.Context;

import org.jetbrains.annotations.NotNull;

public class JobsController {
    public static void getCurrentJobs(@NotNull Context context) {
        PluginManager.newChain().async(() -> {
            if (Depends.isJobs()) {
                if (context.sessionAttribute("rdq") != null) {
                    RUser rUser = UserController.getUserFromCode(context.sessionAttribute("rdq"));
                    if (rUser != null)
                        context.result(RDQ.getInstance().getSettings().getServer().mapObjectToJson(RDQ.getInstance().getSettings().getJobsHandler().getJobData(rUser.getUuid())));
                }
            } else {
                context.result("Jobs not enabled");
            }
        }).execute();
    }
}
