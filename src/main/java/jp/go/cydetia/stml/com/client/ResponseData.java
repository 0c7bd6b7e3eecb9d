/*
 * Reply container for client requests; all of its behaviour is inherited from ComData.
 */
package jp.go.cydetia.stml.com.client;

import jp.go.cydetia.stml.com.ComData;

public class ResponseData extends ComData {
}
