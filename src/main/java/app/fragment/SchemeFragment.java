/*
 * Base for fragments that receive scheme requests made of a type, a URL and an extra string. A
 * request that cannot be handled yet is kept in pendingScheme. It survives recreation as a
 * SavedSchemeParam, which stores the type as its integer code, and onCreate rebuilds it with
 * fromInt, where codes with no matching constant come back as INVALID.
 */
package app.fragment;

import android.os.Bundle;

import java.io.Serializable;

public abstract class SchemeFragment extends BaseFragment {

    public abstract void dispatchScheme(final SchemeType type, final String url, final String method);

    public enum SchemeType {
        NONE(0),
        REQUEST_NAME_NOTI(1),
        REFRESH_VIEW(2),
        INVALID(-1);

        public int code;

        private SchemeType(int code) {
            this.code = code;
        }

        private static SchemeType fromInt(int code) {
            for (SchemeType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return INVALID;
        }
    }

    public static class SchemeParam {
        public SchemeType type;
        public String url;
        public String extra;

        public SchemeParam(SchemeType type, String url, String extra) {
            this.type = type;
            this.url = url;
            this.extra = extra;
        }
    }

    /**
     * Serializable snapshot of a SchemeParam; reading param.type.code requires the type to be
     * non-null.
     */
    public static class SavedSchemeParam implements Serializable {
        public int type;
        public String url;
        public String extra;

        public SavedSchemeParam(SchemeParam param) {
            type = param.type.code;
            url = param.url;
            extra = param.extra;
        }
    }

    public SchemeParam pendingScheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object savedObj = null;
        // The instanceof test also rejects a missing entry, since null is never an instance.
        if (savedInstanceState != null && (savedObj = savedInstanceState.getSerializable("save_instance_pending_scheme_param")) instanceof SavedSchemeParam) {
            SavedSchemeParam saved = (SavedSchemeParam) savedObj;
            this.pendingScheme = new SchemeParam(SchemeType.fromInt(saved.type), saved.url, saved.extra);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pendingScheme != null) {
            outState.putSerializable("save_instance_pending_scheme_param", new SavedSchemeParam(pendingScheme));
        }
    }
}
