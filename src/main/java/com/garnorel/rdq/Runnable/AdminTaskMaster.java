/*
 * On a master server, this code makes sure the admin list has a first entry, runs that entry's
 * reset check, and then saves and reloads the admin data. execute does this on every call while
 * master mode is on. startup does it only when the list exists but has no first entry with a UUID.
 */
package com.garnorel.rdq.Runnable;

import com.garnorel.rdq.Core.RAdmin;
import com.garnorel.rdq.RDQ;
import com.garnorel.rdq.Settings.Utils;

import java.util.UUID;

public class AdminTaskMaster {

    public void runAdminTask() {
        // Make sure an admin entry exists before running the reset check
        if (RDQ.getInstance().getSettings().getRAdmins().isEmpty()) {
            RDQ.getInstance().getSettings().getRAdmins().add(new RAdmin(UUID.randomUUID().toString()));
        }
        if (RDQ.getInstance().getSettings().getRAdmins().get(0) != null) {
            RDQ.getInstance().getSettings().getRAdmins().get(0).checkAndRunReset();
        }
        // The data is saved first, so the reload reads back the state left by the reset check.
        Utils.saveAdminData();
        Utils.loadAdminData();
    }

    public void execute() {
        if (!RDQ.getInstance().getSettings().isMasterServerEnabled()) {
            return;
        }
        runAdminTask();
    }

    public void startup() {
        if (!RDQ.getInstance().getSettings().isMasterServerEnabled()) {
            return;
        }
        if (RDQ.getInstance().getSettings().getRAdmins() == null) {
            return;
        }
        if (RDQ.getInstance().getSettings().getRAdmins() != null
                && !RDQ.getInstance().getSettings().getRAdmins().isEmpty()
                && RDQ.getInstance().getSettings().getRAdmins().get(0) != null
                && RDQ.getInstance().getSettings().getRAdmins().get(0).getUuid() != null) {
            return;
        }
        runAdminTask();
    }
}
