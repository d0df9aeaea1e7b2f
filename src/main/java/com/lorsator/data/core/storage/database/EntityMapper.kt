package com.lorsator.data.core.storage.database

/**
 * Mapper interface to convert Database Entities to Domain Model and vice versa
 */
interface EntityMapper<Model, Entity> {
  /**
   * Converts in one direction only; toModel below is the reverse mapping.
   */
  fun toEntity(model: Model): Entity
  fun toModel(entity: Entity): Model
}
