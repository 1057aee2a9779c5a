package net.caffeinemc.mods.sodium.api.config.structure;

import net.caffeinemc.mods.sodium.api.config.option.ControlValueFormatter;
import net.caffeinemc.mods.sodium.api.config.option.Range;
import net.minecraft.resources.Identifier;

/** Stand-in for Sodium's IntegerOptionBuilder: a slider. */
public class IntegerOptionBuilder extends OptionBuilder<Integer> {

    private Range range;
    private ControlValueFormatter formatter;

    IntegerOptionBuilder(Identifier id) { super(id); }

    public void setRange(Range range) { this.range = range; }

    public void setValueFormatter(ControlValueFormatter formatter) { this.formatter = formatter; }

    @Override
    protected Integer parse(String text) { return range.hold(Integer.parseInt(text)); }

    @Override
    public String format(Integer value) { return formatter.format(value).getString(); }
}
