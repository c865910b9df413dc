// Stand-in for the upload SDK's completion handler (com.e.a.b.o): gets the response info and the reply JSON (null when there is none).
package com.e.a.b;

import com.e.a.a.p;

import org.json.JSONObject;

public interface o {
    void a(p info, JSONObject response);
}
