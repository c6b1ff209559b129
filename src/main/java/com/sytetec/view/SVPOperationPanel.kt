/*
 * Shows undo, redo and reset buttons and forwards each tap to a listener. The panel keeps no
 * history itself; the listener owns what undo, redo and reset change.
 */
package com.sytetec.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton

import com.sytetec.R

/**
 * Operation panel view
 * Contains undo, redo, reset buttons
 */
class SVPOperationPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    private val btnUndo: ImageButton
    private val btnRedo: ImageButton
    private val btnReset: ImageButton
    
    /**
     * While null, taps on any of the three buttons do nothing.
     */
    var delegate: OperationListener? = null
    
    interface OperationListener {
        fun onUndo()
        fun onRedo()
        fun onReset()
    }
    
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_operation_panel, this, true)
        
        btnUndo = findViewById(R.id.btnUndo)
        btnRedo = findViewById(R.id.btnRedo)
        btnReset = findViewById(R.id.btnReset)
        
        btnUndo.setOnClickListener {
            delegate?.onUndo()
        }
        
        btnRedo.setOnClickListener {
            delegate?.onRedo()
        }
        
        btnReset.setOnClickListener {
            delegate?.onReset()
        }
    }
}
