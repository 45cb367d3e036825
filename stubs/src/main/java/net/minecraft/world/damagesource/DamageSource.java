// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.damagesource;

import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;

/** One instance of damage: its type and who caused it. */
public class DamageSource {
	private final Holder<DamageType> type;
	@Nullable
	private final Entity causingEntity;
	@Nullable
	private final Entity directEntity;

	public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
		this.type = type;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}

	public DamageSource(Holder<DamageType> type, @Nullable Entity entity) {
		this(type, entity, entity);
	}

	public DamageSource(Holder<DamageType> type) {
		this(type, null, null);
	}

	/**
	 * Unlike Minecraft, this stub has no getDirectEntity, so the direct entity given to the
	 * constructor can't be read back.
	 */
	@Nullable public Entity getEntity() { return causingEntity; }
	public DamageType type() { return type.value(); }
	public String getMsgId() { return type().msgId(); }
	public boolean is(TagKey<DamageType> tag) { return type.is(tag); }

	@Override
	public String toString() {
		return "DamageSource (" + getMsgId() + ")";
	}
}
