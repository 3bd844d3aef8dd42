/*
 * Gson TypeToken that captures List<? extends ServiceConfig> for deserialising a JSON array into
 * that list.
 */
package app.account;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ixvelio.app.remove.data.ServiceConfig;

public final class ServiceConfigListType extends TypeToken<List<? extends ServiceConfig>> {
}
