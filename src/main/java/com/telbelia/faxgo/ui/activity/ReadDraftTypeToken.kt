/*
 * Gson type token for reading a nullable Draft from JSON.
 */
package com.telbelia.faxgo.ui.activity

import com.telbelia.faxgo.faxcover.Draft
import com.google.gson.reflect.TypeToken

class ReadDraftTypeToken: TypeToken<Draft?>() {
}
