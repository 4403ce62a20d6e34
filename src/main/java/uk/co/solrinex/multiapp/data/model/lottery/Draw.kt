/*
 * Room table row for one draw, keyed by id, whose jackpot may be null.
 */
package uk.co.solrinex.multiapp.data.model.lottery

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Draw(@PrimaryKey val id: Long, val lottery: String, val drawDate: String, val numbers: String, val jackpot: String?)
