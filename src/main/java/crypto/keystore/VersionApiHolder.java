/*
 * Holds one IVersionApi, given at construction, in a final field.
 */
package crypto.keystore;

import jp.co.jalmevel.emtgapp.api.IVersionApi;

public class VersionApiHolder {
  public final IVersionApi versionApi;

  public VersionApiHolder(IVersionApi versionApi) {
    this.versionApi = versionApi;
  }
}
