/*
 * Takes emtgApi from the given ApiClients once, at construction, and keeps it as service.
 */
package crypto.keystore;

import api.client.ApiClients;
import jp.co.jalmevel.emtgapp.api.IEmtgApi;

/**
 * Holds the content API the app's HTTP clients were built with.
 */
public class ApiClient {
    public final IEmtgApi service;

    public ApiClient(ApiClients clients) {
        this.service = clients.emtgApi;
    }
}
