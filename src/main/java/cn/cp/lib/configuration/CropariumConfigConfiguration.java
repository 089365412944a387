/*
 * Declares the mod's settings on one shared ModConfigSpec builder and keeps the finished spec in
 * SPEC. Java runs static field initializers and static blocks in the order they are written, so
 * the push/pop blocks between the fields decide which section each setting falls in:
 * crop_settings, farmland_settings, reactor_core_settings or misc_settings. The last static block
 * closes the final section and builds SPEC only after every value has been defined. Other code
 * reads a setting through get() on its ConfigValue field, as the growth and shard procedures do.
 */
package cn.cp.lib.configuration;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class CropariumConfigConfiguration {

    /**
     * This must be initialized before any static block uses it, and being the first field
     * guarantees that.
     */
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    /**
     * Blank final that is assigned exactly once, in the closing static block, after all sections
     * are defined.
     */
    public static final ModConfigSpec SPEC;

    static {
        // Opens the first section; each push needs a matching pop before the next push, or later
        // settings would nest under this section's path.
        BUILDER.push("crop_settings");
    }

    /**
     * The string passed to define is the key stored in the config file; the constant name is used
     * only in code.
     */
    public static final ModConfigSpec.ConfigValue<Boolean> ENABLE_RIGHT_CLICK_HARVEST = BUILDER.comment("Enables or disables the function of harvesting crops by right-clicking. The default value is true, allowing players to harvest mature crops directly by right-clicking without breaking blocks.")
            .define("enablerightclickharvestcrops", true);

    public static final ModConfigSpec.ConfigValue<Boolean> FIRE_ASPECT_SMELT_DROP = BUILDER.comment("Controls whether smelted items are dropped when harvesting crops with a Fire Aspect-enchanted tool via right-click.")
            .define("fireaspectharvestsmeltdrop", true);

    public static final ModConfigSpec.ConfigValue<Boolean> SHARD_RIPEN_CROP = BUILDER.comment("Controls whether embryo shards can be used to ripen corresponding crops.")
            .define("shardripencrops", true);

    /**
     * Typed as Double and given no range in define, so any double read from the file is accepted.
     */
    public static final ModConfigSpec.ConfigValue<Double> RIGHT_CLICK_BASE_DROP = BUILDER.comment("Sets the base number of dropped items when harvesting crops by right-clicking. Default value is 2.0, range 1.0-Double.MAX; higher values mean more base drops, and the final drop count is calculated with other bonuses.")
            .define("rightclickharvestbasedropcount", 1.0);

    public static final ModConfigSpec.ConfigValue<Double> BREAK_MATURE_BASE_DROP = BUILDER.comment("Sets the number of extra dropped items when breaking mature crop blocks. Default value is 1.0, range 1.0~Double.MAX. The final drop count is calculated with other bonuses.")
            .define("breakmaturecropbasedropcount", 1.0);

    /**
     * The growth procedures multiply their chance by 10 / max(value, 1): the default 10 leaves it
     * unchanged, 5 doubles it, 20 halves it, and anything below 1 acts as 1.
     */
    public static final ModConfigSpec.ConfigValue<Double> CROP_GROWTH_SPEED_FACTOR = BUILDER.comment("Coefficient controlling crop growth speed, larger values mean slower growth. Default value is 10.0, range 1.0~Double.MAX.")
            .define("cropgrowthspeedfactor", 10.0);

    /**
     * The validator accepts every entry, so any list of strings passes; the default holds two
     * placeholder ids.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> CUSTOM_CROP = BUILDER.comment("Note, the block needs to be a crop-type block, and the corresponding product needs to be specified using the command.")
            .defineList("customagriculturalcrop", List.of("mod_id:example1", "mod_id:example2"), entry -> true);

    static {
        // Closes crop_settings before farmland_settings opens, so the two fields below are grouped
        // under the farmland section.
        BUILDER.pop();
        BUILDER.push("farmland_settings");
    }

    public static final ModConfigSpec.ConfigValue<Boolean> ENTITY_HURT_LAVA_FARM = BUILDER.comment("Controls whether entities take damage when walking on farmland soaked with lava.")
            .define("entityhurtonlavafarmland", true);

    public static final ModConfigSpec.ConfigValue<Double> ENTITY_BURN_TIME_LAVA_FARM = BUILDER.comment("Sets the burn duration of entities walking on lava-soaked farmland ,unit: seconds. Default value is 1.0, range 0.0~16.0; higher values mean longer burn duration, 0.0 disables the burning effect.")
            .define("entityburntimeonlavafarmland", 1.0);

    static {
        BUILDER.pop();
        BUILDER.push("reactor_core_settings");
    }

    public static final ModConfigSpec.ConfigValue<Boolean> ENABLE_REACTOR_CORE = BUILDER.comment("Enables or disables the mod's core feature 'reactor core'. The reactor core is a functional block that affects crop growth and range bonuses.")
            .define("enablereactorcore", true);

    public static final ModConfigSpec.ConfigValue<Boolean> REACTOR_CONSUME_MODULE_DURABILITY = BUILDER.comment("Controls whether the reactor core consumes the durability of modules during operation.  The module will  disappear when its durability is depleted.")
            .define("reactorcoreconsumemoduledurability", true);

    public static final ModConfigSpec.ConfigValue<Double> REACTOR_CYCLE = BUILDER.comment("Sets the refresh cycle of the reactor core ,unit: game tic. Default value is 180.0, range 60.0~Double.MAX; The smaller the value, the more frequently the core refreshes, and the more frequently the effect is triggered, but it may cause a performance burden.")
            .define("reactorcoreruntimecycle", 180.0);

    public static final ModConfigSpec.ConfigValue<Double> REACTOR_HORIZONTAL_RANGE = BUILDER.comment("The reactor core effect area is a cuboid centered on itself. Horizontal length and width formula: base tier × horizontal multiplier × 2 + 1; default 6.0, range 1.0~12.0, larger value means wider horizontal coverage.")
            .define("reactorcorehorizontalrangemultiplier", 6.0);

    public static final ModConfigSpec.ConfigValue<Double> REACTOR_VERTICAL_RANGE = BUILDER.comment("The reactor core effect area is a cuboid centered on itself. Vertical height formula: base tier × vertical multiplier × 2 - 1; default 1.0, range 1.0~6.0, larger value means wider vertical coverage.")
            .define("reactorcoreverticalrangemultiplier", 2.0);

    static {
        BUILDER.pop();
        BUILDER.push("misc_settings");
    }

    /**
     * The shard count procedure compares Math.random() against this value on each trial: 0.3
     * succeeds about 30% of the time, 1.0 or more always succeeds, and 0.0 or less never does.
     */
    public static final ModConfigSpec.ConfigValue<Double> SHARD_EXTRACT_SUCCESS_RATE = BUILDER.comment("Sets the success rate of extracting embryo shards from Alpha Stonecutter. Default value is 0.3 , range 0.0~1.0, 1.0 means 100% success.\u4e28")
            .define("shardextractsuccessrate", 0.3);

    public static final ModConfigSpec.ConfigValue<Boolean> STONECUTTER_USING_GUI = BUILDER.comment("Whether right-clicking the Alpha Stonecutter opens the GUI when NOT sneaking. If disabled, right-clicking directly tries to consume the held item to extract outputs. Sneaking + right-click always triggers direct extraction, ignoring this option.")
            .define("alphastonecutterusinginterface", true);

    static {
        BUILDER.pop();
        // Pops misc_settings so that every push is balanced, then builds SPEC from everything
        // defined above.
        SPEC = BUILDER.build();
    }

}
