/*
 * Runs permission actions one at a time for an activity and reports the outcome through a success
 * or a failure Runnable. startRequest keeps only the actions not yet granted, and requestNextPerm
 * takes them in array order, giving each a fresh request code. The host activity must forward
 * onRequestPermissionsResult, onActivityResult and onResume here; each is handed to the current
 * action, whose SUCCESS moves on and whose FAIL stops or moves on depending on the mode. Either
 * ending runs one Runnable and then reset, which unregisters the manager and clears its state.
 */
package com.tech.supercontacts.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tech.supercontacts.utils.Glog.GLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 权限请求管理器
 * 实例版本
 */

public class PermReqManager implements IPermReqManager {
    static final String TAG = "PermReqManager";

    protected Activity mActivity;
    private PermReqAction[] mPermReqActionArray;
    private Runnable mReqSuccessRunnable;
    private Runnable mReqFailRunnable;
    private IPermReqMgrManager mPermReqMgrManager;
    /**
     * Actions still waiting to be requested, rebuilt by each startRequest; requestNextPerm removes
     * from the front.
     */
    protected List<PermReqAction> mNeedPermReqActionList;

    /**
     * Holds the request code given to each action so incoming callbacks can be matched to the
     * action currently in flight.
     */
    private Map<PermReqAction, Integer> mActionToReqCodeMap = new HashMap<>();
    /**
     * Latest verdict per action, overwritten by each callback; in GO_ON_ANY mode doOnFinish scans
     * it for FAIL.
     */
    private Map<PermReqAction, PermReqAction.PermReqResult> mActionToResultMap = new HashMap<>();

    /**
     * Shared by all managers in the process: the first code handed out is 50001, the next 50002,
     * and so on.
     */
    private static AtomicInteger mReqCodeGenerator = new AtomicInteger(50001);

    /**
     * Package-visible default; setPermReqMode is the checked way to change it.
     */
    int mReqMode = IPermReqManager.PERM_REQ_MODE_STOP_IF_FAIL;

    private PermReqAction mCurrPermReqAction;
    private Handler mUiHandler;

    public PermReqManager(Activity act,
                          PermReqAction[] permReqActionArray,
                          Runnable reqSuccessRunnable,
                          Runnable reqFailRunnable,
                          IPermReqMgrManager permReqMgrMgr) {
        // A null registry is not checked and makes addPermReqManager below throw
        // NullPointerException.
        if (act == null) {
            throw new IllegalArgumentException("context must not be null");
        }

        mActivity = act;
        mUiHandler = new Handler(Looper.getMainLooper());
        mPermReqActionArray = permReqActionArray;
        mReqSuccessRunnable = reqSuccessRunnable;
        mReqFailRunnable = reqFailRunnable;
        mPermReqMgrManager = permReqMgrMgr;
        // Registration here pairs with the removal in reset, which runs after either outcome.
        mPermReqMgrManager.addPermReqManager(this);
    }

    public void setPermReqMode(int mode) {
        // Only the two declared modes are accepted; any other value throws before the field
        // changes.
        if (mode != IPermReqManager.PERM_REQ_MODE_GO_ON_ANY
                && mode != IPermReqManager.PERM_REQ_MODE_STOP_IF_FAIL) {
            throw new IllegalArgumentException("mode is illegal");
        }

        mReqMode = mode;
    }

    @Override
    public void startRequest() {
        boolean mOrAbove = PermissionUtil.isMOrAbove();
        if (GLog.isColorLevel()) {
            GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "startRequest() is called,isMOrAbove is:" + mOrAbove);
        }

        // A fresh list each call, so leftovers from an earlier run do not carry over.
        mNeedPermReqActionList = new LinkedList<>();
        // When PermissionUtil.isMOrAbove is false, no action is checked or requested and success
        // is reported at once.
        if (mOrAbove) {
            if (mPermReqActionArray != null && mPermReqActionArray.length > 0) {
                for (int i = 0; i < mPermReqActionArray.length; i++) {
                    PermReqAction permReqAction = mPermReqActionArray[i];
                    // Already-granted actions are skipped and never get a request code or a
                    // recorded result; a null element would throw NullPointerException here.
                    boolean grantedPermission = permReqAction.isGrantedPermission(mActivity);
                    if (!grantedPermission) {
                        mNeedPermReqActionList.add(permReqAction);
                    }
                }
            }

            if (GLog.isColorLevel()) {
                GLog.log(TAG, GLog.COLOR_LOG_LEVEL,
                        "permissionActions=" + Arrays.toString(mPermReqActionArray)
                        + ",mNeedPermReqActionList is:" + mNeedPermReqActionList);
            }

            requestNextPerm();
        } else {
            doOnPermReqSuccess();
        }
    }

    private void requestNextPerm() {
        if (GLog.isColorLevel()) {
            GLog.log(TAG, GLog.COLOR_LOG_LEVEL,
                    "requestNextPerm() is called,mNeedPermReqActionList is:" + mNeedPermReqActionList);
        }

        // An empty list, including the case where every action was already granted, ends the run
        // through doOnFinish.
        if (mNeedPermReqActionList == null || mNeedPermReqActionList.size() <= 0) {
            doOnFinish();
        } else {
            mCurrPermReqAction = mNeedPermReqActionList.remove(0);
            // request codes come from a shared static counter, so they stay unique across instances
            int reqCode = genRequestPermCode();
            mActionToReqCodeMap.put(mCurrPermReqAction, reqCode);
            if (GLog.isColorLevel()) {
                GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "begin send permission req,reqCode is:" + reqCode + ",mCurrPermReqAction=" + mCurrPermReqAction);
            }
            PermReqAction.PermReqResult permReqSendResult = mCurrPermReqAction.requestPerm(mActivity,reqCode);
            if (GLog.isColorLevel()) {
                GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "end send permission request,permReqSendResult=" + permReqSendResult);
            }

            mActionToResultMap.put(mCurrPermReqAction, permReqSendResult);
            // The send result only decides whether to fail early; SUCCESS and UNKNOWN leave the
            // action current until a forwarded callback delivers its verdict.
            if (permReqSendResult == PermReqAction.PermReqResult.FAIL) {
                if (mReqMode == IPermReqManager.PERM_REQ_MODE_STOP_IF_FAIL) {
                    doOnPermReqFail();
                } else if (mReqMode == IPermReqManager.PERM_REQ_MODE_GO_ON_ANY) {
                    // The next action is sent at once by recursion, so N consecutive actions that
                    // each fail to send nest N calls deep.
                    requestNextPerm();
                }
            }
        }
    }

    private void doOnFinish() {
        // In STOP_IF_FAIL mode any FAIL has already ended the run through doOnPermReqFail, so
        // reaching here means success.
        if (mReqMode == IPermReqManager.PERM_REQ_MODE_STOP_IF_FAIL) {
            doOnPermReqSuccess();
        }else if (mReqMode == IPermReqManager.PERM_REQ_MODE_GO_ON_ANY) {
            boolean allSuccess = true;
            // An UNKNOWN entry counts as not failed. Example: recorded results SUCCESS, FAIL,
            // SUCCESS set allSuccess to false and the fail Runnable runs; SUCCESS, SUCCESS leads
            // to the success Runnable.
            for (Map.Entry<PermReqAction, PermReqAction.PermReqResult> entry : mActionToResultMap.entrySet()) {
                PermReqAction.PermReqResult resultValue = entry.getValue();
                if (resultValue == PermReqAction.PermReqResult.FAIL) {
                    allSuccess = false;
                    break;
                }
            }

            if (allSuccess) {
                doOnPermReqSuccess();
            } else {
                doOnPermReqFail();
            }
        }
    }

    private void doOnPermReqSuccess() {
        if (mReqSuccessRunnable != null) {
            // The Runnable runs before reset, so during it the manager is still registered and its
            // maps still hold this run's data.
            mReqSuccessRunnable.run();
        }
        reset();
    }

    private void doOnPermReqFail() {
        if (mReqFailRunnable != null) {
            mReqFailRunnable.run();
        }
        reset();
    }

    static int genRequestPermCode() {
        // getAndIncrement is atomic, so concurrent callers never receive the same code.
        return mReqCodeGenerator.getAndIncrement();
    }

    @Override
    public void onResume() {
        if (GLog.isColorLevel()) {
            GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "onResume() is called,mCurrPermReqAction is:" + mCurrPermReqAction);
        }
        // Resume carries no request code, so it goes to whichever action is current; after reset
        // the current action is null and this does nothing.
        if (mCurrPermReqAction != null) {
            PermReqAction.PermReqResult permReqResult = mCurrPermReqAction.onResume();
            if (GLog.isColorLevel()) {
                GLog.log(TAG,GLog.COLOR_LOG_LEVEL,"permReqResult=" + permReqResult);
            }
            // Overwrites the result recorded earlier for this action, UNKNOWN included.
            mActionToResultMap.put(mCurrPermReqAction, permReqResult);
            if (permReqResult == PermReqAction.PermReqResult.SUCCESS) {
                requestNextPerm();
            } else if (permReqResult == PermReqAction.PermReqResult.FAIL) {
                if (mReqMode == IPermReqManager.PERM_REQ_MODE_STOP_IF_FAIL) {
                    doOnPermReqFail();
                } else if (mReqMode == IPermReqManager.PERM_REQ_MODE_GO_ON_ANY) {
                    requestNextPerm();
                }
            }
        }
    }

    @Override
    public void onActivityResultCallback(int requestCode, int resultCode, Intent data) {
        if (GLog.isColorLevel()) {
            GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "onActivityResultCallback() is called,requestCode is:" + requestCode + ",resultCode is:" + resultCode
                    + ",mCurrPermRequestWorker=" + mCurrPermReqAction);
        }
        if (mCurrPermReqAction != null) {
            Integer integer = mActionToReqCodeMap.get(mCurrPermReqAction);
            // A code that does not match the current action's, such as one issued to another
            // manager or to an earlier step, is ignored.
            if (integer != null && integer.intValue() == requestCode) {
                PermReqAction.PermReqResult permReqResult = mCurrPermReqAction.onActivityResult(mActivity, requestCode, resultCode);
                if (GLog.isColorLevel()) {
                    GLog.log(TAG,GLog.COLOR_LOG_LEVEL,"permReqResult=" + permReqResult);
                }
                mActionToResultMap.put(mCurrPermReqAction, permReqResult);
                if (permReqResult == PermReqAction.PermReqResult.SUCCESS) {
                    requestNextPerm();
                } else if (permReqResult == PermReqAction.PermReqResult.FAIL) {
                    if (mReqMode == IPermReqManager.PERM_REQ_MODE_STOP_IF_FAIL) {
                        doOnPermReqFail();
                    } else if (mReqMode == IPermReqManager.PERM_REQ_MODE_GO_ON_ANY) {
                        requestNextPerm();
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (GLog.isColorLevel()) {
            GLog.log(TAG, GLog.COLOR_LOG_LEVEL,
                    "onRequestPermissionsResult() is called,requestCode is:" + requestCode + ",permissions is:" + Arrays.toString(permissions)
                            + ",mCurrPermRequestWorker=" + mCurrPermReqAction);
        }
        if (mCurrPermReqAction != null) {
            Integer integer = mActionToReqCodeMap.get(mCurrPermReqAction);
            // Same matching rule as onActivityResultCallback; a FAIL here in STOP_IF_FAIL mode
            // ends the whole run.
            if (integer != null && integer.intValue() == requestCode) {
                PermReqAction.PermReqResult permReqResult = mCurrPermReqAction.onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
                if (GLog.isColorLevel()) {
                    GLog.log(TAG,GLog.COLOR_LOG_LEVEL,"permReqResult=" + permReqResult);
                }
                mActionToResultMap.put(mCurrPermReqAction, permReqResult);
                if (permReqResult == PermReqAction.PermReqResult.SUCCESS) {
                    requestNextPerm();
                } else if (permReqResult == PermReqAction.PermReqResult.FAIL) {
                    if (mReqMode == IPermReqManager.PERM_REQ_MODE_STOP_IF_FAIL) {
                        doOnPermReqFail();
                    } else if (mReqMode == IPermReqManager.PERM_REQ_MODE_GO_ON_ANY) {
                        requestNextPerm();
                    }
                }
            }
        }
    }

    private void reset() {
        if (GLog.isColorLevel()) {
            GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "reset() is called,mNeedPermRequestWorkerList is:" + mNeedPermReqActionList);
        }
        // Unregistering and nulling the current action turn any late callback for this run into a
        // no-op.
        mPermReqMgrManager.removePermReqManager(this);
        if (mNeedPermReqActionList != null) {
            // The list is cleared, so when a FAIL stops the run early the actions that were never
            // requested are dropped.
            mNeedPermReqActionList.clear();
        }
        mActionToReqCodeMap.clear();
        mActionToResultMap.clear();
        mCurrPermReqAction = null;
    }
}
