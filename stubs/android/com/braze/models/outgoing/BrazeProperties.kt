/*
 * Stand-in for the Braze SDK (an outside messaging service that isn't reached from here).
 * It only holds the event properties in memory for com.braze.Braze's record of logged events;
 * nothing is sent over the network. Reason: the real SDK sends this data to Braze's servers.
 */
package com.braze.models.outgoing

import org.json.JSONObject

class BrazeProperties(val properties: JSONObject? = null)
