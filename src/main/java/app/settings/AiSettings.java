/*
 * Gathers typed Setting constants for the assistant under fixed preference keys, each read from
 * the shared preferences on every access rather than cached. The single instance exists to offer
 * getTalkStyle, which turns the stored style name back into a TalkStyle and falls back to the
 * default when the stored value cannot be read.
 */
package app.settings;

import app.prilavik.TalkStyle;

/** The AI assistant's settings, and the app settings stored beside them. */
public final class AiSettings {

    /**
     * Created eagerly; the private constructor makes it the only instance.
     */
    public static final AiSettings instance = new AiSettings();

    /** The key of the chat-completions service; AI_API_KEY is the same setting. */
    public static final Setting<String> API_KEY = new Setting<>("ai_api_key", String.class, "");
    public static final Setting<String> AI_API_KEY = API_KEY;
    public static final Setting<String> BASE_URL = new Setting<>("ai_base_url", String.class, "");
    public static final Setting<String> MODEL = new Setting<>("ai_model", String.class, "");
    /** Temperature in hundredths. */
    public static final Setting<Integer> TEMPERATURE = new Setting<>("ai_temperature", Integer.class, 30);
    public static final Setting<String> SYSTEM_PROMPT = new Setting<>("ai_system_prompt", String.class, "");
    /**
     * Default 8; as with every Integer setting, stored text that does not parse as a whole number
     * reads back as this default.
     */
    public static final Setting<Integer> toolRoundLimit = new Setting<>("ai_tool_round_limit", Integer.class, 8);
    /** When true, write tools run without asking first. */
    public static final Setting<Boolean> confirmToolCalls = new Setting<>("ai_confirm_tool_calls", Boolean.class, false);
    /**
     * Stores the enum constant's name, so renaming a constant makes values stored under the old
     * name fall back to DEFAULT in getTalkStyle.
     */
    public static final Setting<String> TALK_STYLE = new Setting<>("talk_style", String.class,
            TalkStyle.DEFAULT.name());
    /**
     * The null default means getValue returns null until a value is written, so callers must
     * handle null; writing null removes the key again.
     */
    public static final Setting<Integer> LAST_CHANGELOG_VERSION = new Setting<>("last_changelog_version",
            Integer.class, null);
    /** The address of the app's backend (announcements, updates, signature), which the code names nowhere. */
    public static final Setting<String> BACKEND_URL = new Setting<>("backend_url", String.class,
            "http://127.0.0.1:8766/");
    /** The storages of the file manager's navigation; AppSettings.STORAGES is the same setting. */
    public static final ListSetting<me.zhanghai.android.files.storage.Storage> STORAGES = AppSettings.STORAGES;

    private AiSettings() {
    }

    public TalkStyle getTalkStyle() {
        try {
            // valueOf throws IllegalArgumentException for an unknown name such as "FOO" and
            // NullPointerException for null; both cases give DEFAULT.
            return TalkStyle.valueOf(TALK_STYLE.getValue());
        } catch (IllegalArgumentException | NullPointerException e) {
            return TalkStyle.DEFAULT;
        }
    }
}
