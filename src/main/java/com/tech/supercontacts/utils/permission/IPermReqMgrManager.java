/*
 * Registry that PermReqManager joins when constructed and leaves in reset.
 */
package com.tech.supercontacts.utils.permission;

public interface IPermReqMgrManager {
    void addPermReqManager(IPermReqManager permReqWorkerMgr);

    void removePermReqManager(IPermReqManager permReqWorkerMgr);
}
