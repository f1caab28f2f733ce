package com.evvorix.mikamanager.profile.company.data;

import com.evvorix.mikamanager.request.Result;

/**
 * Response of the supplementary-information check: the envelope's "result" says what is still
 * missing ("success", "toQualification", "waitAudit", "toAddtion") or holds a message.
 */
public class AddInfoFilledWapper extends Result {

    /**
     * Returns the result field inherited from Result; callers compare it with the status strings
     * listed above.
     */
    public String getResult() {
        return result;
    }
}
