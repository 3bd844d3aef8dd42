/*
 * Bundles the IxveLioApi, stored as settings, with the database's settingsDao, which is fetched
 * once in the constructor and kept as dao.
 */
package app.account;

import app.auth.IxveLioApi;
import app.remove.util.ActionHolder;
import ixvelio.app.remove.repository.room.IxveLioDatabase;

public final class SettingsDaoHolder {
    public final ActionHolder dao;
    public final IxveLioApi settings;

    public SettingsDaoHolder(IxveLioApi ixveLioApi, IxveLioDatabase ixveLioDatabase) {
        this.settings = ixveLioApi;
        this.dao = ixveLioDatabase.settingsDao();
    }
}
